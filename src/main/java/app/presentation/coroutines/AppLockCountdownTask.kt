/*
 * Publishes the lockout time left into the view model's UI state about once a second, then
 * finishes by setting it to zero.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.AppLockViewModel
import kotlinx.coroutines.delay

suspend fun AppLockCountdownTask(durationMs: Long, viewModel: AppLockViewModel) {
    val endTimeMs = System.currentTimeMillis() + durationMs
    var remaining = durationMs
    while (remaining > 0) {
        viewModel._uiState.value = viewModel._uiState.value.copy(lockoutRemainingMs = remaining)
        delay(1000L)
        // Measured against the fixed deadline, so a late wakeup doesn't add drift.
        remaining = endTimeMs - System.currentTimeMillis()
    }
    viewModel._uiState.value = viewModel._uiState.value.copy(lockoutRemainingMs = 0L)
}
