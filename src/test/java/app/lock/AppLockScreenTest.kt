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

/** MainActivity behind the app lock: the lock screen first, a wrong PIN's error, then the content. */
@RunWith(RobolectricTestRunner::class)
class AppLockScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun enter(pin: String) {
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
            enter("111111")
            waitFor("Wrong PIN")
            enter("123456")
            waitFor("Make this your SMS app")
        }
    }
}
