/*
 * Counts a lockout down in the UI state about once a second, ending at zero; a zero or negative
 * duration sets zero at once.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.AppLockPinViewModel
import kotlinx.coroutines.delay

internal suspend fun lockoutCountdown(viewModel: AppLockPinViewModel, durationMs: Long) {
    val endAt = System.currentTimeMillis() + durationMs
    var remaining = durationMs
    while (remaining > 0) {
        viewModel._uiState.value = viewModel._uiState.value.copy(lockoutRemainingMs = remaining)
        delay(1000L)
        // Taken from the fixed end time so delay overruns don't add up; 2500 shows 2500, ~1500,
        // ~500.
        remaining = endAt - System.currentTimeMillis()
    }
    viewModel._uiState.value = viewModel._uiState.value.copy(lockoutRemainingMs = 0L)
}
