/*
 * Checks a submitted PIN with the app lock manager and writes the outcome into the view model's UI
 * state. Submission is flagged first, and every result branch then clears isSubmitting and the
 * entered PIN. An unlock sets unlocked, a lockout starts the countdown, and a wrong PIN shows an
 * error with the attempts left.
 */
package app.presentation.coroutines

import android.os.SystemClock
import com.message.app.R
import app.lock.PinResult as PinAttemptResult
import com.message.app.presentation.viewmodel.PrivateGateViewModel
import kotlinx.coroutines.flow.first

internal suspend fun privateGatePinSubmit(viewModel: PrivateGateViewModel, state: PrivateGateUiState) {
    viewModel._uiState.value = viewModel._uiState.value.copy(isSubmitting = true)
    // Elapsed realtime is monotonic, so wall-clock changes don't shift lockout timing.
    when (val result = viewModel.appLockManager.attemptPin(now = SystemClock.elapsedRealtime(), inputPin = state.pin)) {
        PinAttemptResult.Unlocked -> {
            viewModel._uiState.value = viewModel._uiState.value.copy(pin = "", isSubmitting = false, unlocked = true)
        }
        is PinAttemptResult.LockedOut -> {
            viewModel._uiState.value = viewModel._uiState.value.copy(isSubmitting = false, pin = "")
            viewModel.startLockoutCountdown(result.remainingMs)
        }
        PinAttemptResult.WrongPin -> {
            val failedAttempts = viewModel.appPreferences.appLockPinFailures.first()
            // Five attempts are allowed; never show a negative count
            val attemptsLeft = 5 - failedAttempts
            viewModel._uiState.value = viewModel._uiState.value.copy(errorRes = R.string.settings_app_lock_error_wrong_pin, isSubmitting = false, pin = "", attemptsLeft = attemptsLeft.coerceAtLeast(0))
        }
    }
}
