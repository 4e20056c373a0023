/*
 * Shows a pending resweep message in a snackbar, then clears it in the view model.
 */
package app.settings.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

suspend fun spamResweep(query: String?, snackbarHostState: SnackbarHostState, viewModel: SpamSettingsViewModel) {
    // A null query shows nothing and leaves the view model untouched.
    if (query == null) return
    // finally consumes the result whether the snackbar is dismissed or the coroutine is cancelled
    // while it waits.
    try {
        val result: SnackbarResult = snackbarHostState.showSnackbar(query)
    } finally {
        viewModel.consumeResweepResult()
    }
}
