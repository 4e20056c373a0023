/*
 * Shows a long snackbar built from the snackbar_conversations_empty message and the
 * snackbar_show_spam_folder action. It suspends until the snackbar is dismissed or its action is
 * tapped.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.message.app.R

internal suspend fun SnackbarActionEffect(
    snackbarHostState: SnackbarHostState,
    context: Context,
    onAction: () -> Unit,
) {
    val message = context.getString(R.string.snackbar_conversations_empty)
    val action = context.getString(R.string.snackbar_show_spam_folder)

    val result =
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel = action,
            duration = SnackbarDuration.Long,
        )

    // onAction runs only when the action is tapped. A timeout or swipe returns Dismissed and does
    // nothing.
    if (result == SnackbarResult.ActionPerformed) {
        onAction()
    }
}
