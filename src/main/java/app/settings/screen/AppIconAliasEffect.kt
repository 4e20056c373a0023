/*
 * Only while aliasFailureState is true, this suspends on showSnackbar with snackbarMessage and,
 * once that call returns after the snackbar is dismissed, calls consumeAppIconAliasFailure on the
 * view model.
 */
package app.settings.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.message.app.presentation.viewmodel.SettingsViewModel

internal suspend fun AppIconAliasEffect(
    snackbarHostState: SnackbarHostState,
    snackbarMessage: String,
    viewModel: SettingsViewModel,
    aliasFailureState: MutableState<Boolean>,
) {
    if (aliasFailureState.value) {
        snackbarHostState.showSnackbar(message = snackbarMessage)
        viewModel.consumeAppIconAliasFailure()
    }
}
