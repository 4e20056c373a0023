/*
 * Verifies an entered kid-mode PIN through kidModeManager.scheduleRetry and updates the PIN UI
 * state. Success either restarts setup when changing the PIN or finishes. A wrong PIN shows the
 * attempts left, and a lockout starts a countdown.
 */
package app.presentation.coroutines

import app.remote.KidModeResult
import com.message.app.R
import com.message.app.presentation.viewmodel.KidModePinViewModel
import kotlinx.coroutines.flow.first

suspend fun KidModePinViewModel.verifyKidModePin(pin: String) {
    _uiState.value = _uiState.value.copy(isSubmitting = true)
    when (val result = kidModeManager.scheduleRetry(pin)) {
        KidModeResult.Unlocked -> {
            if (changePin) {
                _uiState.value = _uiState.value.copy(stage = PinSession.SETUP_ENTER, pin = "", isSubmitting = false)
            } else {
                _uiState.value = _uiState.value.copy(isSubmitting = false, done = true)
            }
        }
        KidModeResult.WrongPin -> {
            val maxAttempts = 5
            val attempts = appPreferences.kidModePinFailures.first()
            // With 5 allowed, 4 recorded failures leave 1, and the floor at 0 keeps the count from
            // going negative.
            val attemptsLeft = (maxAttempts - attempts).coerceAtLeast(0)
            _uiState.value = _uiState.value.copy(
                pin = "",
                errorRes = R.string.kid_mode_error_wrong,
                attemptsLeft = attemptsLeft,
                isSubmitting = false,
            )
        }
        is KidModeResult.LockedOut -> {
            _uiState.value = _uiState.value.copy(pin = "", isSubmitting = false)
            // Passes an absolute wall-clock end time to startLockoutCountdown.
            startLockoutCountdown(System.currentTimeMillis() + result.remainingMs)
        }
    }
}
