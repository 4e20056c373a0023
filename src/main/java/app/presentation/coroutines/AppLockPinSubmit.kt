/*
 * Saves a submitted PIN via the lock manager, setting isSubmitting before the call and done after
 * it.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.AppLockPinViewModel

internal suspend fun appLockPinSubmit(viewModel: AppLockPinViewModel, pinValue: String) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isSubmitting = true)
    viewModel.appLockManager.setPin(pinValue)
    // When changing an existing PIN, unlock is skipped.
    if (!viewModel.changePin) {
        viewModel.appLockManager.unlock()
    }
    viewModel._uiState.value = viewModel._uiState.value.copy(isSubmitting = false, done = true)
}
