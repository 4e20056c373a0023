/*
 * Saves a new kid-mode PIN via kidModeManager.setPin, marking the UI as submitting during the call
 * and done afterwards.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModePinViewModel

suspend fun KidModePinViewModel.unlockKidMode(pin: String) {
    _uiState.value = _uiState.value.copy(isSubmitting = true)
    kidModeManager.setPin(pin)
    _uiState.value = _uiState.value.copy(isSubmitting = false, done = true)
}
