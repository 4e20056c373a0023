package app.ui.conversation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun MakeConversationPublicAction(
    snackbarState: SnackbarHostState,
    context: Context,
    viewModel: ConversationListViewModel,
    conversationId: Long
) {
    val message = context.getString(R.string.remove_from_private_confirm)
    val undo = context.getString(R.string.action_undo)
    // showSnackbar suspends until the snackbar is dismissed or times out or its action is tapped.
    // Only an action tap reaches setPrivate.
    if (snackbarState.showSnackbar(message, undo, duration = SnackbarDuration.Long) == SnackbarResult.ActionPerformed) {
        viewModel.setPrivate(conversationId, false)
    }
}
