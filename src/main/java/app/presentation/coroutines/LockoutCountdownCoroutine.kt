/*
 * Counts down a lockout by writing the remaining milliseconds into the gate's UI state about once
 * a second. Each step recomputes from a fixed wall-clock deadline, so delay drift does not
 * accumulate, and the state ends at zero.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.PrivateGateViewModel
import kotlinx.coroutines.delay

internal suspend fun LockoutCountdownCoroutine(durationMillis: Long, model: PrivateGateViewModel) {
    val endTime = System.currentTimeMillis() + durationMillis
    var remaining = durationMillis
    // A zero or negative duration skips the loop and only writes zero.
    while(remaining > 0) {
        model._uiState.value =
            model._uiState.value.copy(lockoutRemainingMs = remaining)
        delay(1000L)
        remaining = endTime - System.currentTimeMillis()
    }
    model._uiState.value =
        model._uiState.value.copy(
            lockoutRemainingMs = 0L
        )
}
