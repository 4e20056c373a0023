package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

/**
 * Starts a manual kid mode synchronization.
 */
internal suspend fun runKidModeSync(viewModel: KidModeSettingsViewModel) {
    // Nothing is caught here, so a failure inside runSync reaches the caller.
    viewModel.runSync()
}
