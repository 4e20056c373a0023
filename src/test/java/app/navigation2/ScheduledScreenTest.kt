/*
 * Runs the scheduled-messages screen against Room and a test WorkManager. It edits a pending
 * message's body, cancels the message, and checks the stored row after each step. The until helper
 * replaces waitUntil here: it idles the main looper in a loop, because that is where the Room
 * flows and the view model resume.
 */
package app.navigation2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.message.app.data.local.database.MessageDatabase
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.di.AppModule
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduling.ScheduledSendScheduler

@RunWith(RobolectricTestRunner::class)
class ScheduledScreenTest {
    @get:Rule val compose = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db: MessageDatabase = AppModule.provideDatabase(context)

    @After
    fun tearDown() = db.close()

    /** Room's flows and the view model resume on the main looper: idle it until [done]. */
    private fun until(done: () -> Boolean) {
        // Ten seconds of wall-clock time, after which check throws "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // A short sleep lets background database work progress between idles.
            Thread.sleep(5)
        }
        // Lets Compose settle after the condition holds, so the next node lookup sees the updated
        // UI.
        compose.waitForIdle()
    }

    @Test
    fun editsAndCancelsAScheduledMessage() {
        // A test WorkManager is initialized, because ScheduledSendScheduler, which the view model
        // uses, is given the context for scheduling.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val dao = db.scheduledMessageDao()
        // insert returns the new row's id, which the later reads use.
        val id = runBlocking {
            dao.insert(ScheduledMessageEntity(address = "5550100", body = "see you", scheduledTime = 4_000_000_000_000L, status = 0, threadId = 1L))
        }
        val viewModel = ScheduledMessagesViewModel(dao, ScheduledSendScheduler(context, dao))
        compose.setContent { ScheduledScreen(onBack = {}, viewModel = viewModel) }

        // A non-null list means the view model has received the DAO's first emission.
        until { viewModel.scheduledMessages.value != null }
        compose.onNodeWithText("see you").performClick()
        // The edit shows a single text field, so hasSetTextAction finds exactly that one.
        compose.onNode(hasSetTextAction()).performTextReplacement("see you soon")
        compose.onNodeWithText("Save").performClick()
        // The save is confirmed from Room, not from the screen.
        until { runBlocking { dao.getById(id)!!.body } == "see you soon" }

        // The delete control's description begins "Delete message from", so a substring match
        // finds it whatever follows.
        compose.onNodeWithContentDescription("Delete message from", substring = true).performClick()
        compose.onNodeWithText("Cancel message").performClick()
        until { compose.onAllNodesWithText("Cancelled").fetchSemanticsNodes().isNotEmpty() }
        // Cancelling keeps the row with status 2 and the edited body, rather than deleting it.
        assertEquals(2, runBlocking { dao.getById(id)!!.status })
        assertEquals("see you soon", runBlocking { dao.getById(id)!!.body })
    }
}
