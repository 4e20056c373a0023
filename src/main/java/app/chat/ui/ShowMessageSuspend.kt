/*
 * The text comes from notification_history_count with the fixed argument 10, and the call suspends
 * until the snackbar is dismissed or times out.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.message.app.R
import kotlinx.coroutines.CoroutineScope

// Shows a snackbar with a formatted message
class ShowMessageSuspend(
    val snackbarHostState: SnackbarHostState,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val msg = context.getString(R.string.notification_history_count, 10)
        snackbarHostState.showSnackbar(msg)
    }
}
