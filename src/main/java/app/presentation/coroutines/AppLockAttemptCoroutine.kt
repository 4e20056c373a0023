/*
 * Submits the entered PIN to the app lock manager and turns the result into UI state. An unlock
 * resets the state and clears the locked flag. A wrong PIN empties the input and shows how many
 * attempts are left. A lockout empties the input and starts a countdown.
 */
package app.presentation.coroutines

import app.lock.PinResult.LockedOut
import app.lock.PinResult.Unlocked
import app.lock.PinResult.WrongPin
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockViewModel
import kotlinx.coroutines.flow.first

/**
 * Attempts a PIN unlock and updates the unlock state or the error status.
 */
internal suspend fun attemptAppLockPin(viewModel: AppLockViewModel, currentState: AppLockUiState) {
    // isSubmitting stays true while attemptPin suspends, and every branch clears it; Unlocked does
    // so by replacing the whole state with defaults.
    viewModel._uiState.value = viewModel._uiState.value.copy(isSubmitting = true)

    val result = viewModel.appLockManager.attemptPin(
        now = android.os.SystemClock.elapsedRealtime(),
        inputPin = currentState.pin
    )

    when (result) {
        Unlocked -> {
            viewModel._uiState.value = AppLockUiState()
            viewModel.appLockManager.lockedState.value = false
        }
        WrongPin -> {
            val attempts = viewModel.appPreferences.appLockPinFailures.first()
            // For example, 3 stored failures give 2 attempts left, and 5 or more give 0 instead of
            // a negative number.
            val left = (5 - attempts).coerceAtLeast(0)
            viewModel._uiState.value = viewModel._uiState.value.copy(
                pin = "",
                errorRes = R.string.app_lock_error_wrong_pin,
                attemptsLeft = left,
                isSubmitting = false
            )
        }
        is LockedOut -> {
            // Locked out: clear the input and start the countdown
            viewModel._uiState.value = viewModel._uiState.value.copy(
                pin = "",
                isSubmitting = false
            )
            // The deadline is wall-clock time: the current time plus the lockout's remaining
            // milliseconds.
            viewModel.startLockoutCountdown(System.currentTimeMillis() + result.remainingMs)
        }
    }
}
