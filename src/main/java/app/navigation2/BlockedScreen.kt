package app.navigation2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.gif.HapticFeedback
import app.ui.conversation.BlockedListContent
import com.message.app.R
import com.message.app.presentation.viewmodel.BlockedViewModel

/** The BlockedConversations route: blocked conversations; a click opens one, the row button unblocks it. */
@Composable
fun BlockedScreen(
    onBack: () -> Unit,
    openConversation: (Long) -> Unit,
    viewModel: BlockedViewModel = hiltViewModel(),
) {
    val conversations = viewModel.conversations.collectAsState()
    val view = LocalView.current
    val hapticFeedback = remember(view) { HapticFeedback(view) }
    val snackbarHostState = remember { SnackbarHostState() }
    MutationErrorEffect(viewModel.mutationErrors, snackbarHostState)
    BackScaffold(stringResource(R.string.blocked_conversations_title), onBack, snackbarHostState) { padding ->
        BlockedListContent(openConversation, hapticFeedback, viewModel, conversations)(padding)
    }
}
