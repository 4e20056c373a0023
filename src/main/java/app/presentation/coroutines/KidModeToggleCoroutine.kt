package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

/**
 * Turns kid mode on or off through the kid mode manager.
 */
internal suspend fun toggleKidMode(
    enabled: Boolean,
    viewModel: KidModeSettingsViewModel
) {
    // Exactly one manager call is made, chosen by enabled.
    if (enabled) {
        viewModel.kidModeManager.enableKidFlag()
    } else {
        viewModel.kidModeManager.disableKidFlag()
    }
}
