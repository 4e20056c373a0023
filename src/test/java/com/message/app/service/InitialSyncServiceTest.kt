/*
 * Runs MainActivity as a new user meets it, against a telephony store seeded with SMS and MMS
 * rows. It clicks through onboarding, then takes the InitialSyncService intent the list started
 * and runs that service through Robolectric's service controller. The test checks four things: the
 * imported threads reach the list, the progress notification had a maximum, a sender that only
 * ever sent messages in was quarantined, and a later swipe-down imports a new SMS without reading
 * an edited old one again.
 */
package com.message.app.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.Telephony
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.message.app.presentation.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first import, as a new user meets it: from MainActivity's onboarding to the list. */
@RunWith(RobolectricTestRunner::class)
class InitialSyncServiceTest {
    /**
     * The rule is empty because ActivityScenario, not the rule, launches the activity.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val t = TelephonyFixture()

    /**
     * Matches substrings, so a snippet or a longer line that contains the text counts.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Waits up to 20 seconds and idles the main looper before each check.
     */
    private fun waitFor(check: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    /**
     * Inserts a read SMS into the given box and returns the new row's id, parsed from the returned
     * URI.
     */
    private fun sms(box: Uri, address: String, body: String, date: Long) = t.context.contentResolver.insert(box, ContentValues().apply {
        put("address", address); put("body", body); put("date", date); put("read", 1)
    })!!.lastPathSegment!!.toLong()

    @Test
    fun afterOnboardingTheListShowsImportedSmsAndMmsAndAPullImportsOnlyWhatIsNew() {
        // Three SMS and a sent MMS in the phone's store; one thread only ever received, from an unknown number.
        val lunch = sms(Telephony.Sms.Inbox.CONTENT_URI, "5553333", "Lunch?", 1_000L)
        sms(Telephony.Sms.Sent.CONTENT_URI, "5553333", "Sure", 2_000L)
        sms(Telephony.Sms.Inbox.CONTENT_URI, "5550000", "You won a prize", 3_000L)
        // The MMS is stored against the thread the platform assigns to 5554444, and its address
        // and text part are added below as child rows.
        val mms = t.context.contentResolver.insert(Telephony.Mms.Sent.CONTENT_URI, ContentValues().apply {
            put("thread_id", Telephony.Threads.getOrCreateThreadId(t.context, "5554444")); put("date", 4L); put("m_type", 128); put("read", 1)
        })!!.lastPathSegment
        t.context.contentResolver.insert(Uri.parse("content://mms/$mms/addr"), ContentValues().apply { put("address", "5554444"); put("type", 151) })
        t.context.contentResolver.insert(Uri.parse("content://mms/$mms/part"), ContentValues().apply { put("ct", "text/plain"); put("text", "Photos tonight") })
        shadowOf(t.context.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        shadowOf(t.context).grantPermissions(Manifest.permission.READ_CONTACTS)

        ActivityScenario.launch(MainActivity::class.java).use {
            // Onboarding: not now on the default-SMS and permission pages, block unknown senders, get started.
            for (button in listOf("Not now", "Not now", "Block unknown senders", "Get started")) {
                waitFor { shown(button) }
                // Matches a button or a toggle with that label, since one step may be a switch
                // rather than a button.
                compose.onNode(hasText(button) and (isToggleable() or hasClickAction())).performClick()
            }
            // The list starts InitialSyncService; it runs as Android starts it and stops when done.
            waitFor { shadowOf(t.context).peekNextStartedService() != null }
            // Taking the recorded intent consumes it, and it goes on to buildService, so the
            // service gets exactly what the list sent.
            val started = shadowOf(t.context).nextStartedService
            assertEquals(InitialSyncService::class.java.name, started.component!!.className)
            // Created and started with start id 1, as Android would do.
            val service = Robolectric.buildService(InitialSyncService::class.java, started).create().startCommand(0, 1).get()
            waitFor { shadowOf(service).isStoppedBySelf }
            waitFor { shown("Sure") && shown("Photos tonight") }
            // The progress notification is read from the shadow NotificationManager by its id.
            val progress = shadowOf(t.context.getSystemService(NotificationManager::class.java)).getNotification(2000000001)
            assertTrue(progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0)
            // The unknown-only thread was quarantined on import.
            val prize = runBlocking { t.db.messageDao().search("prize").single() }
            assertTrue(runBlocking { t.db.conversationDao().getConversation(prize.threadId)!!.isQuarantined })
            assertTrue(!shown("You won a prize"))

            // A later pull: the new SMS comes in; an old row changed in the store is not read again.
            t.context.contentResolver.update(Uri.parse("content://sms/$lunch"), ContentValues().apply { put("body", "Lunch at 1?") }, null, null)
            // Dated a minute ahead, so it is the newest message in the store.
            sms(Telephony.Sms.Inbox.CONTENT_URI, "5553333", "On my way", System.currentTimeMillis() + 60_000)
            // Swiping down on the list triggers the later pull.
            compose.onNodeWithText("Sure", substring = true).performTouchInput { swipeDown(centerY, centerY + 600f) }
            waitFor { shown("On my way") }
            // The local row, looked up by the store row's id, still has the old body, since the
            // pull reads only what is new.
            assertEquals("Lunch?", runBlocking { t.db.messageDao().getById(lunch, false)!!.body })
        }
    }
}
