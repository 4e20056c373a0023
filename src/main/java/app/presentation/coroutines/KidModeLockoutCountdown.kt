/*
 * Updates the kid-mode PIN UI's lockoutRemainingMs about once a second, then sets it to zero.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.KidModePinViewModel
import kotlinx.coroutines.delay

suspend fun KidModePinViewModel.kidModeLockoutCountdown(remainingMs: Long) {
    val endMs = System.currentTimeMillis() + remainingMs
    var remaining = remainingMs
    while (remaining > 0) {
        _uiState.value = _uiState.value.copy(lockoutRemainingMs = remaining)
        delay(1000L)
        // Recomputed from the fixed end time, so late delay wakeups don't accumulate drift.
        remaining = endMs - System.currentTimeMillis()
    }
    _uiState.value = _uiState.value.copy(lockoutRemainingMs = 0L)
}
