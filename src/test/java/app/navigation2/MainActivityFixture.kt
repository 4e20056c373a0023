package app.navigation2

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.message.app.MessageApp
import com.message.app.presentation.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** MainActivity as a user starts it once onboarding is done: the conversation list, its overflow menu and the settings hub. */
class MainActivityFixture(private val compose: ComposeTestRule) {
    val app = ApplicationProvider.getApplicationContext<MessageApp>()

    /** Starts MainActivity (with [intent]'s extras when given) and waits for [first]. */
    fun launch(intent: Intent? = null, first: String = "Messages"): ActivityScenario<MainActivity> {
        runBlocking { app.appPreferences.setOnboardingComplete(true) }
        val scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java)
            else ActivityScenario.launch(intent.setClass(app, MainActivity::class.java))
        waitFor(first)
        return scenario
    }

    /** The view models resume on the main looper, which waitUntil doesn't run: idle it between reads. */
    fun waitFor(text: String, present: Boolean = true) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == present
    }

    /** Picks [entry] from the list's overflow menu, the top bar's rightmost button. */
    fun menu(entry: String) {
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        val nodes = buttons.fetchSemanticsNodes()
        val top = nodes.minOf { it.boundsInRoot.top }
        buttons[nodes.indices.filter { nodes[it].boundsInRoot.top == top }.maxBy { nodes[it].boundsInRoot.right }].performClick()
        compose.onNodeWithText(entry).performClick()
        compose.waitForIdle()
    }

    /** Opens the settings hub's entry [entry]. */
    fun settings(entry: String) {
        menu("Settings")
        compose.onNodeWithText(entry).performScrollTo().performClick()
        compose.waitForIdle()
    }
}
