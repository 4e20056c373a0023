/*
 * Drives AppLockPinViewModel through first setup and then through a PIN change that first verifies
 * the old PIN. Finally it calls attemptPin on the manager with explicit clock values to check
 * lockout timing.
 */
package app.lock

import androidx.lifecycle.SavedStateHandle
import app.presentation.coroutines.AppLockStage
import com.message.app.presentation.viewmodel.AppLockPinViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLockTest : AppLockFixture() {
    private fun pinScreen(change: Boolean) = AppLockPinViewModel(SavedStateHandle(mapOf("changePin" to change)), manager, store)

    private suspend fun AppLockPinViewModel.enter(pin: String) {
        // Input is given only once a stage exists and no submit is in flight. The helper returns
        // only after the submit finishes, so every assertion sees a settled state.
        withTimeout(10_000) { uiState.first { it.stage != null && !it.isSubmitting } }
        onPinChange(pin)
        submit()
        withTimeout(10_000) { uiState.first { !it.isSubmitting } }
    }

    @Test
    fun setChangeAndLockOutAfterWrongPins() = runBlocking<Unit> {
        val setup = pinScreen(change = false)
        setup.enter("123456")
        // The second entry confirms the first; a match completes setup and enables the lock while
        // leaving the app unlocked.
        setup.enter("123456")
        assertTrue(setup.uiState.value.done)
        assertTrue(store.appLockEnabled.first())
        assertFalse(manager.lockStatus.first())

        val change = pinScreen(change = true)
        change.enter("999999")
        assertEquals(AppLockStage.VERIFY, change.uiState.value.stage)
        assertEquals(com.message.app.R.string.app_lock_error_wrong, change.uiState.value.errorRes)
        change.enter("123456")
        assertEquals(AppLockStage.SETUP_ENTER, change.uiState.value.stage)
        change.enter("24681357")
        change.enter("24681357")
        assertTrue(change.uiState.value.done)

        repeat(4) { assertEquals(PinResult.WrongPin, manager.attemptPin(1_000, "123456")) }
        // The fifth wrong try at time 1000 starts a 30 000 ms lockout. At 2000 even the right PIN
        // is refused with 1000 + 30 000 - 2000 = 29 000 left, and at 31 000 it unlocks.
        assertEquals(PinResult.LockedOut(30_000), manager.attemptPin(1_000, "123456"))
        assertEquals(PinResult.LockedOut(29_000), manager.attemptPin(2_000, "24681357"))
        assertEquals(PinResult.Unlocked, manager.attemptPin(31_000, "24681357"))
    }
}
