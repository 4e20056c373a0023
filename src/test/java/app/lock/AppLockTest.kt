package app.lock

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import app.presentation.coroutines.AppLockStage
import com.message.app.presentation.viewmodel.AppLockPinViewModel
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel
import com.message.app.presentation.viewmodel.AppLockViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import lock.LockTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    private val store = SettingsStore(ApplicationProvider.getApplicationContext())
    private val manager = PinLockManager(store)

    @Before fun main() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The settings DataStore outlives a test: start without a PIN or lockout.
        runBlocking { manager.clearLock() }
    }
    @After fun reset() = Dispatchers.resetMain()

    private fun pinScreen(change: Boolean) = AppLockPinViewModel(SavedStateHandle(mapOf("changePin" to change)), manager, store)

    private suspend fun AppLockPinViewModel.enter(pin: String) {
        withTimeout(10_000) { uiState.first { it.stage != null && !it.isSubmitting } }
        onPinChange(pin)
        submit()
        withTimeout(10_000) { uiState.first { !it.isSubmitting } }
    }

    @Test
    fun setChangeAndLockOutAfterWrongPins() = runBlocking<Unit> {
        val setup = pinScreen(change = false)
        setup.enter("123456")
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
        assertEquals(PinResult.LockedOut(30_000), manager.attemptPin(1_000, "123456"))
        assertEquals(PinResult.LockedOut(29_000), manager.attemptPin(2_000, "24681357"))
        assertEquals(PinResult.Unlocked, manager.attemptPin(31_000, "24681357"))
    }
}
