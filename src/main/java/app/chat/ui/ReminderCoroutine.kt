/*
 * Wraps one snackbar message as a suspend lambda; invoking it ignores the scope and suspends until
 * showSnackbar returns.
 */
package app.chat.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class ReminderCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val message: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(message)
    }
}
