/*
 * Shows a snackbar with the unformatted edit_draft string resolved through the given Context,
 * suspending until it is dismissed or times out; the scope argument is unused.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.message.app.R
import kotlinx.coroutines.CoroutineScope

class ShowStringSnackbarSuspend(
    val snackbarHostState: SnackbarHostState,
    val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val msg = context.getString(R.string.edit_draft)
        snackbarHostState.showSnackbar(msg)
    }
}
