package app.lock

import androidx.datastore.preferences.core.edit
import app.prefs.ClearAndResetStats
import app.prefs.ResetCounters
import app.prefs.SetBooleanPrefU
import app.prefs.SetBooleanPrefZ
import app.prefs.SetFailureCount
import app.prefs.SetLockDelay
import app.prefs.SetPinString
import app.prefs.SettingsDataStores
import app.prefs.SettingsStore
import app.presentation.coroutines.AppUtils2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Manages PIN-based lock state, timeout, and failure tracking.
 */
class PinLockManager(
    val appPreferences: SettingsStore
) {
    private val dataStore get() = SettingsDataStores.getDataStore2(appPreferences.context)

    /**
     * Starts locked; lockStatus is true only while locking is enabled and this is true.
     */
    private val lockedState = MutableStateFlow(true)
    val enabledFlow = appPreferences.lockEnabledFlow

    val lockStatus = combine(
        enabledFlow,
        lockedState,
    ) { lockApplied, locked -> lockApplied && locked }

    var pendingTime: Long? = null

    suspend fun clearLock() {
        dataStore.edit(SetBooleanPrefU(appPreferences, false))
        dataStore.edit(SetBooleanPrefZ(appPreferences, false))
        dataStore.edit(ClearAndResetStats(appPreferences))
    }

    suspend fun unlock() {
        dataStore.edit(SetBooleanPrefU(appPreferences, true))
        lockedState.value = false
    }

    /** Check existence of a PIN hash (real single-value read) */
    suspend fun hasPin(): Boolean {
        return appPreferences.pinHashFlow.first() != null
    }

    suspend fun lockAfterTimeout() {
        val lockApplied = appPreferences.lockEnabledFlow.first()
        if (!lockApplied) return
        val timeout = appPreferences.lockTimeoutFlow.first().durationMs
        // If this coroutine is cancelled during the wait, the state is not set back to locked.
        delay(timeout)
        lockedState.value = true
    }

    /** Compute remaining lockout delay from the stored delay and its start time */
    suspend fun computeRemainingDelay(now: Long): Long {
        val delay = appPreferences.lockoutDelayFlow.first()
        if (delay <= 0) return 0
        val startMs = appPreferences.lockoutStartFlow.first()
        // Remaining time is the stored delay minus elapsed time, never negative; for example,
        // delay 60000 started 20000 ms ago leaves 40000.
        return if (now >= startMs) {
            (delay - (now - startMs)).coerceAtLeast(0)
        } else {
            // Start time lies in the future: restart the full delay from now
            dataStore.edit(
                SetLockDelay(
                    appPreferences, delay, now
                )
            )
            delay
        }
    }

    /** Check if lock timeout has expired since pending lock request */
    suspend fun checkLockExpired(now: Long) {
        pendingTime?.let {
            // pendingTime is cleared before anything else, so each pending request is checked
            // once, even when locking is disabled.
            pendingTime = null
            val lockApplied = appPreferences.lockEnabledFlow.first()
            if (!lockApplied) return
            val timeout = appPreferences.lockTimeoutFlow.first().durationMs
            if (now - it >= timeout) {
                lockedState.value = true
            }
        }
    }

    /**
     * Set a new PIN hash in DataStore.
     * @throws IllegalArgumentException if PIN is too short
     */
    suspend fun setPin(pin: String) {
        require(pin.length >= 6) { "PIN too short" }
        val newHash = AppUtils2.hashPin(pin)
        dataStore.edit(SetPinString(appPreferences, newHash))
        dataStore.edit(ResetCounters(appPreferences))
    }

    /**
     * Try a PIN attempt. Returns:
     * - [EntityCheckContinuation] with the delay if in exponential delay period
     * - [CollectionCheckContinuation] if PIN is correct
     * - [ColorGradient] if PIN is incorrect or no PIN is set
     */
    suspend fun attemptPin(now: Long, inputPin: String): Any {
        // The lockout is checked first, so attempts made during it neither verify the PIN nor
        // raise the failure count.
        val delay = computeRemainingDelay(now)
        if (delay > 0) return EntityCheckContinuation(delay)

        // With no stored hash, the attempt fails without counting as a failure.
        val expectedHash = appPreferences.pinHashFlow.first()
            ?: return ColorGradient

        if (AppUtils2.verifyPin(inputPin, expectedHash)) {
            dataStore.edit(ResetCounters(appPreferences))
            return CollectionCheckContinuation
        }

        val count = appPreferences.failedAttemptsFlow.first() + 1
        // The new count is stored before the threshold check; the first four failures return only
        // ColorGradient.
        dataStore.edit(SetFailureCount(appPreferences, count))
        if (count >= 5) {
            // Backoff doubles from 30000 ms at the fifth failure (count 6 gives 60000) and the
            // shift is capped at 6, so from count 11 on it stays at 30000 * 64 = 1920000 ms.
            val newDelay = 30000L * (1L shl minOf(count - 5, 6))
            dataStore.edit(
                SetLockDelay(
                    appPreferences, newDelay, now
                )
            )
            return EntityCheckContinuation(newDelay)
        }

        return ColorGradient
    }

}
