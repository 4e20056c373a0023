/*
 * Starts MainActivity through the compose rule, which brings up the application first. It then
 * checks what the start left behind: the three notification channels, exactly one WorkManager
 * entry for each named unique job, and the onboarding prompt on the first screen.
 */
package com.message.app

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.work.WorkManager
import com.message.app.presentation.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program's start: MessageApp from the manifest, then MainActivity and its first screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The rule launches MainActivity before each test, so the application's start has already run
     * when the test body reads its state.
     */
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startCreatesChannelsSchedulesWorkersAndShowsOnboarding() {
        val app = compose.activity.application as MessageApp
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        assertTrue(channels.containsAll(listOf("messages", "general", "errors")))
        for (name in listOf("otp_cleanup", "auto_delete", "quarantine_cleanup", "stale_message_sweep", "remote_sync")) {
            // The job name is the assertion message, so a failure names the job whose unique work
            // has no entry or more than one.
            assertEquals(name, 1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().size)
        }
        // The prompt can appear only after the first screens settle, so the test polls for up to
        // ten seconds before asserting.
        compose.waitUntil(10_000) { compose.onAllNodesWithTextCount("Make this your SMS app") > 0 }
        compose.onNodeWithText("Make this your SMS app").assertExists()
    }

    /**
     * fetchSemanticsNodes returns an empty list when nothing matches, so waitUntil can poll this
     * count without an exception.
     */
    private fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
