/*
 * Decides how the private gate opens. Without a PIN, the state becomes unlocked with no gate.
 * Otherwise the gate is required, the lockout is marked resolved, and a countdown starts if time
 * remains.
 */
package app.presentation.coroutines

import android.os.SystemClock
import com.message.app.presentation.viewmodel.PrivateGateViewModel

internal suspend fun PrivateGateLockoutCheck(model: PrivateGateViewModel) {
    if (!model.appLockManager.hasPin()) {
        model._uiState.value = model._uiState.value.copy(gateRequired = false, unlocked = true)
        return
    }

    model._uiState.value = model._uiState.value.copy(gateRequired = true)
    // The delay is measured against elapsedRealtime, a monotonic clock that keeps counting through
    // deep sleep.
    val lockoutRemaining = model.appLockManager.computeRemainingDelay(SystemClock.elapsedRealtime())
    model._uiState.value = model._uiState.value.copy(lockoutResolved = true)
    if (lockoutRemaining > 0L) {
        model.startLockoutCountdown(lockoutRemaining)
    }
}
