/*
 * Sets the PIN UI stage to VERIFY when the kid mode manager's hasPendingSync() is true, otherwise
 * to SETUP_ENTER.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModePinViewModel

internal suspend fun kidModePinStateLoader(viewModel: KidModePinViewModel) {
    val stage = if (viewModel.kidModeManager.hasPendingSync()) PinSession.VERIFY else PinSession.SETUP_ENTER
    viewModel._uiState.value = viewModel._uiState.value.copy(stage = stage)
}
