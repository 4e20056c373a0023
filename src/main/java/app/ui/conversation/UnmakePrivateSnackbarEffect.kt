/*
 * Asks for confirmation through a short snackbar before calling unmakePrivateAll on the given
 * conversation ids. It suspends until the snackbar closes.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListViewModel

internal suspend fun UnmakePrivateSnackbarEffect(
    snackbarHostState: SnackbarHostState,
    context: Context,
    selectedConversations: List<Long>,
    viewModel: ConversationListViewModel
) {
    // The size is passed twice: once to choose the plural form and once as the format argument.
    // For example, 3 ids give the plural form for 3, filled with 3.
    val title = context.resources.getQuantityString(
        R.plurals.alert_unmake_private_single_message,
        selectedConversations.size,
        selectedConversations.size
    )
    val action = context.getString(R.string.action_yes)
    // If the snackbar times out or is dismissed, the view model is not called.
    if (snackbarHostState.showSnackbar(title, action, duration = SnackbarDuration.Short) == SnackbarResult.ActionPerformed) {
        viewModel.unmakePrivateAll(selectedConversations)
    }
}
