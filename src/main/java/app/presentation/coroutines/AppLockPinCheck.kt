/*
 * Checks an entered app-lock PIN and updates the PIN screen state. A correct PIN either restarts
 * setup when changing the PIN or unlocks. A wrong PIN shows the attempts left, and a lockout
 * starts a countdown.
 */
package app.presentation.coroutines

import android.os.SystemClock
import app.lock.PinResult
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockPinViewModel
import kotlinx.coroutines.flow.first

suspend fun AppLockPinViewModel.checkAppLockPin(pin: String) {
    _uiState.value = _uiState.value.copy(isSubmitting = true)
    // This boot-relative monotonic time is what attemptPin receives.
    val nowMs = SystemClock.elapsedRealtime()
    when (val result = appLockManager.attemptPin(nowMs, pin)) {
        PinResult.Unlocked -> {
            if (changePin) {
                _uiState.value = _uiState.value.copy(stage = AppLockStage.SETUP_ENTER, pin = "", isSubmitting = false)
            } else {
                appLockManager.unlock()
                _uiState.value = _uiState.value.copy(isSubmitting = false, done = true)
            }
        }
        PinResult.WrongPin -> {
            val maxAttempts = 5
            val attempts = appPreferences.appLockPinFailures.first()
            // Example: 2 stored failures leave 3 attempts, while 7 would clamp to 0 instead of -3.
            val attemptsLeft = (maxAttempts - attempts).coerceAtLeast(0)
            _uiState.value = _uiState.value.copy(
                pin = "",
                errorRes = R.string.app_lock_error_wrong,
                attemptsLeft = attemptsLeft,
                isSubmitting = false,
            )
        }
        is PinResult.LockedOut -> {
            _uiState.value = _uiState.value.copy(pin = "", isSubmitting = false)
            // The countdown takes an absolute wall-clock end time, unlike the elapsedRealtime
            // value given to attemptPin.
            startLockoutCountdown(System.currentTimeMillis() + result.remainingMs)
        }
    }
}
