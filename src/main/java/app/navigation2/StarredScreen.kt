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
import app.settings.screen.StarredListContent
import com.message.app.R
import com.message.app.presentation.viewmodel.StarredViewModel

/** The Starred route: starred messages; a click opens the message's conversation. */
@Composable
fun StarredScreen(
    onBack: () -> Unit,
    openConversation: (Long) -> Unit,
    viewModel: StarredViewModel = hiltViewModel(),
) {
    val starredMessages = viewModel.starredMessages.collectAsState()
    val view = LocalView.current
    val hapticFeedback = remember(view) { HapticFeedback(view) }
    val snackbarHostState = remember { SnackbarHostState() }
    MutationErrorEffect(viewModel.mutationErrors, snackbarHostState)
    BackScaffold(stringResource(R.string.starred_title), onBack, snackbarHostState) { padding ->
        StarredListContent(padding, { openConversation(it.threadId) }, hapticFeedback, viewModel, starredMessages)
    }
}
