/*
 * Runs one sync from the system SMS store between raising and lowering the refreshing flag, and
 * turns any exception into an error string on the view model.
 */
package app.presentation.coroutines

import android.util.Log
import app.update.UpdateException
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** Syncs through the SMS repository while [ConversationListViewModel._isRefreshing] is set; failures are reported through [ConversationListViewModel._error]. */
class SmsSyncRefresh(
    val viewModel: ConversationListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(chatType: CoroutineScope) {
        // Raised before the sync starts; the finally block lowers it whether the sync succeeds or
        // throws.
        viewModel._isRefreshing.value = true
        try {
            viewModel.smsRepository.syncFromSystem()
        } catch (t: Exception) {
            Log.e("SmsSync", "Refresh failed", t)
            val context = viewModel.context
            // An UpdateException with a non-null message is shown as is; otherwise any
            // IOException, which includes both named subclasses, gives error_network, and anything
            // else gives sync_error_with_details.
            viewModel._error.value =
                (t as? UpdateException)?.message
                    ?: context.getString(
                        if (t is UnknownHostException || t is SocketTimeoutException || t is IOException) R.string.error_network
                        else R.string.sync_error_with_details
                    )
        } finally {
            viewModel._isRefreshing.value = false
        }
    }
}
