/*
 * Shared base of the lock tests: one SettingsStore on the Robolectric application context and a
 * PinLockManager over it. Main is replaced by an unconfined test dispatcher before each test and
 * restored afterwards. The lock is cleared only after that replacement.
 */
package app.lock

import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before

/** AppLockTest's and AppLockTimeoutTest's setup: the settings store and its PinLockManager. */
abstract class AppLockFixture {
    protected val store = SettingsStore(ApplicationProvider.getApplicationContext())
    protected val manager = PinLockManager(store)

    @Before fun main() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The settings DataStore outlives a test: start without a PIN or lockout.
        runBlocking { manager.clearLock() }
    }
    @After fun reset() = Dispatchers.resetMain()
}
