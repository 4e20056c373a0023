/*
 * Passes the value to the kid-mode manager's setEntryBlocked.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

suspend fun KidModeSessionTask(viewModel: KidModeSettingsViewModel, value: Long) {
    viewModel.kidModeManager.setEntryBlocked(value)
}
