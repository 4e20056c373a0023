/*
 * Sets a one-minute timeout through the settings view model and checks checkLockExpired on both
 * sides of that limit. It then unlocks through the lock screen's view model, disables the lock and
 * confirms the PIN is gone. Every step that writes the DataStore is awaited, by polling the store
 * or waiting for a flow value, before anything is asserted.
 */
package app.lock

import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import com.message.app.presentation.viewmodel.AppLockViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lock.LockTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In a class of its own: each test class gets a fresh JVM, so the settings DataStore's state
 *  left by the set/change test can't reach this one. */
@RunWith(RobolectricTestRunner::class)
class AppLockTimeoutTest : AppLockFixture() {
    @Test
    fun locksAfterTimeoutAndUnlocksWithPin() = runBlocking<Unit> {
        manager.setPin("123456")
        manager.unlock()
        val settings = AppLockSettingsViewModel(manager, store)
        settings.setTimeout(LockTimeout.ONE_MINUTE)
        // Polled from the store: a DataStore collector started while the write lands can miss it
        // and wait on the old value (seen with the view model's own stateIn, about one run in ten).
        withTimeout(10_000) { while (store.appLockTimeoutSeconds.first() != LockTimeout.ONE_MINUTE.name) delay(20) }
        // With pendingTime at 0, a check at 59 000 leaves the app unlocked. One at 60 000, equal
        // to ONE_MINUTE's durationMs, locks it, so reaching the limit exactly is enough.
        manager.pendingTime = 0L
        manager.checkLockExpired(59_000)
        assertFalse(manager.lockStatus.first())
        manager.pendingTime = 0L
        manager.checkLockExpired(60_000)
        assertTrue(manager.lockStatus.first())

        val lockScreen = AppLockViewModel(manager, store)
        // Its init reads the stored lockout and then rewrites the state; typing before that
        // races it (the test's Main dispatcher is unconfined, so the two run on two threads).
        withTimeout(10_000) { lockScreen.uiState.first { it.lockoutResolved } }
        lockScreen.onPinChange("111111")
        lockScreen.submit()
        withTimeout(10_000) { lockScreen.uiState.first { !it.isSubmitting } }
        assertTrue(manager.lockStatus.first())
        lockScreen.onPinChange("123456")
        lockScreen.submit()
        // Waits for the unlocked value rather than reading once, since the unlock is applied
        // asynchronously.
        withTimeout(10_000) { manager.lockStatus.first { !it } }

        settings.disable()
        // The cleared hash shows that disable's writes have landed, so the two checks below read
        // the final state.
        withTimeout(10_000) { while (store.appLockPinHash.first() != null) delay(20) }
        assertFalse(store.appLockEnabled.first())
        assertFalse(manager.hasPin())
    }
}
