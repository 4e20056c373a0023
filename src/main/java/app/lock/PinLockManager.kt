package app.lock

import android.os.SystemClock
import app.prefs.SettingsStore
import app.presentation.coroutines.hashPin
import app.presentation.coroutines.verifyPin
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import lock.LockTimeout

/**
 * Manages PIN-based lock state, timeout, and failure tracking.
 */
@Singleton
class PinLockManager @Inject constructor(
    val appPreferences: SettingsStore
) {

    /**
     * Starts locked; lockStatus is true only while locking is enabled and this is true.
     */
    val lockedState = MutableStateFlow(true)
    val enabledFlow = appPreferences.appLockEnabled

    val lockStatus = combine(
        enabledFlow,
        lockedState,
    ) { lockApplied, locked -> lockApplied && locked }

    var pendingTime: Long? = null

    suspend fun clearLock() {
        appPreferences.setAppLockEnabled(false)
        appPreferences.setAppLockBiometricEnabled(false)
        appPreferences.setAppLockPinHash(null)
        resetCounters()
    }

    suspend fun unlock() {
        appPreferences.setAppLockEnabled(true)
        lockedState.value = false
    }

    /** Check existence of a PIN hash (real single-value read) */
    suspend fun hasPin(): Boolean {
        return appPreferences.appLockPinHash.first() != null
    }

    suspend fun lockAfterTimeout() {
        val lockApplied = appPreferences.appLockEnabled.first()
        if (!lockApplied) return
        val timeout = LockTimeout.fromStored(appPreferences.appLockTimeoutSeconds.first()).durationMs
        // If this coroutine is cancelled during the wait, the state is not set back to locked.
        delay(timeout)
        lockedState.value = true
    }

    /** Compute remaining lockout delay from the stored delay and its start time */
    suspend fun computeRemainingDelay(now: Long): Long {
        val delay = appPreferences.appLockPinLockoutRemaining.first()
        if (delay <= 0) return 0
        val startMs = appPreferences.appLockPinLockoutElapsed.first()
        // Remaining time is the stored delay minus elapsed time, never negative; for example,
        // delay 60000 started 20000 ms ago leaves 40000.
        return if (now >= startMs) {
            (delay - (now - startMs)).coerceAtLeast(0)
        } else {
            // Start time lies in the future: restart the full delay from now
            setLockDelay(delay, now)
            delay
        }
    }

    /** Check if lock timeout has expired since pending lock request */
    suspend fun checkLockExpired(now: Long) {
        pendingTime?.let {
            // pendingTime is cleared before anything else, so each pending request is checked
            // once, even when locking is disabled.
            pendingTime = null
            val lockApplied = appPreferences.appLockEnabled.first()
            if (!lockApplied) return
            val timeout = LockTimeout.fromStored(appPreferences.appLockTimeoutSeconds.first()).durationMs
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
        val newHash = hashPin(pin)
        appPreferences.setAppLockPinHash(newHash)
        resetCounters()
    }

    /**
     * Try a PIN attempt. Returns:
     * - [PinResult.LockedOut] with the delay if in exponential delay period
     * - [PinResult.Unlocked] if PIN is correct
     * - [PinResult.WrongPin] if PIN is incorrect or no PIN is set
     */
    suspend fun attemptPin(now: Long, inputPin: String): PinResult {
        // The lockout is checked first, so attempts made during it neither verify the PIN nor
        // raise the failure count.
        val delay = computeRemainingDelay(now)
        if (delay > 0) return PinResult.LockedOut(delay)

        // With no stored hash, the attempt fails without counting as a failure.
        val expectedHash = appPreferences.appLockPinHash.first()
            ?: return PinResult.WrongPin

        if (verifyPin(inputPin, expectedHash)) {
            resetCounters()
            return PinResult.Unlocked
        }

        val count = appPreferences.appLockPinFailures.first() + 1
        // The new count is stored before the threshold check; the first four failures return only
        // WrongPin.
        appPreferences.setAppLockPinFailures(count)
        if (count >= 5) {
            // Backoff doubles from 30000 ms at the fifth failure (count 6 gives 60000) and the
            // shift is capped at 6, so from count 11 on it stays at 30000 * 64 = 1920000 ms.
            val newDelay = 30000L * (1L shl minOf(count - 5, 6))
            setLockDelay(newDelay, now)
            return PinResult.LockedOut(newDelay)
        }

        return PinResult.WrongPin
    }

    /** The stored lockout delay and the elapsed-realtime it started at. */
    private suspend fun setLockDelay(delay: Long, now: Long) {
        appPreferences.setAppLockPinLockoutRemaining(delay)
        appPreferences.setAppLockPinLockoutElapsed(now)
    }

    /** Failure count and both lockout values back to zero; the PIN hash stays. */
    private suspend fun resetCounters() {
        appPreferences.setAppLockPinFailures(0)
        setLockDelay(0L, 0L)
    }

    /**
     * One attempt now; a correct PIN also clears [lockedState]. A wrong PIN or a running lockout
     * gives false.
     */
    suspend fun verifyPin(pin: String): Boolean {
        val unlocked = attemptPin(SystemClock.elapsedRealtime(), pin) == PinResult.Unlocked
        if (unlocked) lockedState.value = false
        return unlocked
    }

    /** Milliseconds left of the current lockout, 0 when none. */
    suspend fun lockoutRemainingMs(): Long = computeRemainingDelay(SystemClock.elapsedRealtime())

    /** Wall-clock time at which the current lockout ends. */
    suspend fun lockoutEndsAt(): Long = System.currentTimeMillis() + lockoutRemainingMs()

}
