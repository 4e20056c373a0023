/*
 * Wires the private-conversations list into the shared back-arrow scaffold. It collects the view
 * model's conversation list and keeps a haptic helper and a description-hidden flag for the list.
 * The view model's mutation errors go to MutationErrorEffect together with the scaffold's snackbar
 * host.
 */
package app.navigation2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.gif.HapticFeedback
import app.ui.conversation.PrivateConversationsContent
import com.message.app.R
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel

/** The PrivateConversations route: private conversations; a click opens one, the row button takes it out of private. */
@Composable
fun PrivateConversationsScreen(
    onBack: () -> Unit,
    openConversation: (Long) -> Unit,
    viewModel: PrivateConversationsViewModel = hiltViewModel(),
) {
    // This is passed on as State rather than as its value, so PrivateConversationsContent reads
    // the list itself and recomposes on new emissions.
    val conversations = viewModel.conversations.collectAsState()
    val view = LocalView.current
    val hapticFeedback = remember(view) { HapticFeedback(view) }
    // Plain remember, not saveable, so the flag starts false again whenever the screen is
    // recreated.
    val isCategoryDescriptionHidden = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    MutationErrorEffect(viewModel.mutationErrors, snackbarHostState)
    BackScaffold(stringResource(R.string.private_gate_title), onBack, snackbarHostState) { padding ->
        PrivateConversationsContent(padding, conversations, isCategoryDescriptionHidden, openConversation, hapticFeedback, viewModel)
    }
}
