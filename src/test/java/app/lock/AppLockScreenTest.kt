/*
 * Starts the real MainActivity after enabling the lock with a known PIN through the app's own lock
 * manager, then drives the lock screen with Compose test calls. waitFor runs pending main-looper
 * tasks inside each poll so posted work settles between checks. The countdown loop instead
 * advances the looper clock one second per poll until no "Try again in" text remains.
 */
package app.lock

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.message.app.MessageApp
import com.message.app.presentation.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** MainActivity behind the app lock: the lock screen first, a wrong PIN's error, the
 *  lockout after five, then the content. */
@RunWith(RobolectricTestRunner::class)
// Instrumented so their System.currentTimeMillis reads the looper's clock, which idleFor advances.
@Config(instrumentedPackages = ["app.lock.PinLockManager", "app.presentation.coroutines.AppLockAttemptCoroutine",
    "com.message.app.presentation.viewmodel.AppLockViewModel", "app.presentation.coroutines.AppLockCountdownTask"])
class AppLockScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Polls for up to 10 s of wall time; each poll idles the main looper and then looks for a node
     * whose text equals the given string.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun enter(pin: String) {
        // Targets the single editable node; a second text field on screen would make onNode fail.
        compose.onNode(hasSetTextAction()).performTextInput(pin)
        compose.onNodeWithText("Unlock").performClick()
    }

    @Test
    fun lockScreenTakesTheRightPinOnly() {
        val app = ApplicationProvider.getApplicationContext<MessageApp>()
        runBlocking {
            app.appLockManager.setPin("123456")
            app.appLockManager.appPreferences.setAppLockEnabled(true)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Enter your PIN to unlock")
            // One wrong PIN leaves 4 attempts, so the lockout begins with the fifth.
            enter("111111")
            waitFor("Wrong PIN")
            waitFor("4 attempts left")
            // The fifth wrong PIN starts the 30 s lockout and its countdown.
            for (left in listOf("3 attempts left", "2 attempts left", "1 attempt left")) { enter("111111"); waitFor(left) }
            enter("111111")
            waitFor("Try again in 0:30")
            // The countdown ticks and counts down on the looper's clock.
            compose.waitUntil(10_000) {
                // Each poll adds 1 s to the looper clock without real sleeping. The 30 s lockout
                // therefore ends after about 30 polls, well within the 10 s wall-time limit.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                compose.onAllNodes(hasText("Try again in", substring = true)).fetchSemanticsNodes().isEmpty()
            }
            // With the lockout over, the correct PIN opens the screen behind the lock.
            enter("123456")
            waitFor("Make this your SMS app")
        }
    }
}
