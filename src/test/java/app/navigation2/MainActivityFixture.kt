/*
 * Test helpers that drive MainActivity through its real UI under Robolectric. launchMainActivity
 * marks onboarding done in SettingsStore and then starts the activity. The activity therefore
 * opens on the conversation list, and launchMainActivity waits for that list's title text.
 * awaitText is the polling wait the other helpers and tests rely on. openListMenu and openSettings
 * are the two routes into secondary screens; openSettings goes through the list menu's Settings
 * entry first, so it assumes the list is showing.
 */
package app.navigation2

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import com.message.app.presentation.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The program from its start: MainActivity past onboarding (stored as its screen stores it), on the conversation list. */
fun ComposeTestRule.launchMainActivity(first: String = "Messages"): ActivityScenario<MainActivity> {
    // runBlocking makes the write finish before the launch below; otherwise the activity could
    // read the flag as unset and show onboarding instead of the list.
    runBlocking { SettingsStore(ApplicationProvider.getApplicationContext()).setOnboardingComplete(true) }
    // The scenario is returned only after the start screen's text is on screen, so callers can
    // interact at once and close it with use.
    return ActivityScenario.launch(MainActivity::class.java).also { awaitText(first) }
}

/** Waits until [text] shows (or, with [gone], no longer shows), running the main looper, where the view models resume. */
fun ComposeTestRule.awaitText(text: String, gone: Boolean = false) = waitUntil(10_000) {
    // Each poll drains the main looper's queue, since waitUntil by itself does not run the posted
    // work that updates the view models.
    shadowOf(Looper.getMainLooper()).idle()
    // The wait ends when "text is present" differs from gone: with gone = false it ends once one
    // node matches; with gone = true and zero matches, false != true ends it.
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() != gone
}

/** Picks [entry] from the conversation list's overflow menu. */
fun ComposeTestRule.openListMenu(entry: String) {
    onNodeWithContentDescription("More options").performClick()
    onNodeWithText(entry).performClick()
    // Settles the navigation triggered by the click before the caller's next node lookup.
    waitForIdle()
}

/** Opens the settings hub's entry [entry]. */
fun ComposeTestRule.openSettings(entry: String) {
    openListMenu("Settings")
    // Hub rows can sit below the visible area, so the row is scrolled into view before the click.
    onNodeWithText(entry).performScrollTo().performClick()
    waitForIdle()
}
