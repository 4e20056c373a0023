/*
 * Shows a short snackbar using title as the message and label2 as the action label. It suspends
 * until the snackbar is dismissed or its action is tapped. Only a tap moves the conversation back
 * to quarantine.
 */
package app.ui.conversation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.message.app.presentation.viewmodel.QuarantineViewModel

internal suspend fun moveBackToQuarantineFlow(
    viewModel: QuarantineViewModel,
    dialogHost: SnackbarHostState,
    conversationId: Long,
    title: String,
    label2: String
) {
    val result = dialogHost.showSnackbar(
        title,
        label2,
        duration = SnackbarDuration.Short
    )

    // A dismissal or timeout returns Dismissed and leaves the conversation where it is. If the
    // calling coroutine is cancelled, showSnackbar throws, so this line is never reached.
    if (result == SnackbarResult.ActionPerformed) {
        viewModel.moveBackToQuarantine(conversationId)
    }
}
