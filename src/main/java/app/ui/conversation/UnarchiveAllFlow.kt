/*
 * Offers a short snackbar whose message counts the conversations in the list, with the
 * unarchive_dialog_desc string as its action label. If that action is tapped, it passes the same
 * list to viewModel.unarchiveAll. Otherwise nothing changes.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListViewModel

internal suspend fun unarchiveAllFlow(
    dialogHost: SnackbarHostState,
    context: Context,
    conversations: List<*>,
    viewModel: ConversationListViewModel
) {
    // The list size is passed twice: once to choose the plural form and once as the format
    // argument, e.g. 3 selects the plural text and inserts 3 into it.
    val result = dialogHost.showSnackbar(
        context.resources.getQuantityString(
            R.plurals.unarchive_all_dialog_title,
            conversations.size,
            conversations.size
        ),
        context.getString(R.string.unarchive_dialog_desc),
        duration = SnackbarDuration.Short
    )
    // A Dismissed result, including a timeout of the Short duration, unarchives nothing.
    if (result == SnackbarResult.ActionPerformed) {
        viewModel.unarchiveAll(conversations)
    }
}
