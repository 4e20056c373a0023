/*
 * Checks that the app's own shortcut publishing, driven by refresh jobs that MessageApp starts,
 * ends with the four newest unarchived conversations as dynamic shortcuts in rank order. Rows are
 * written through the helper's repository so those jobs see them. The test then polls the
 * published list until it matches and checks the top shortcut's categories and intent.
 */
package app.sms

import androidx.core.content.pm.ShortcutManagerCompat
import androidx.test.core.app.ApplicationProvider
import com.message.app.MessageApp
import com.message.app.data.local.entity.ConversationEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationShortcutHelperTest {

    @Test
    fun publishesTheFourMostRecentConversations() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MessageApp>()
        // The app's own refresh jobs (started by MessageApp) publish after the conversations change;
        // a second database or a hand-run refresh would race with them.
        val dao = app.conversationShortcutHelper.get().repository
        // Timestamps run from 1000 to 6000. Thread 6 is newest but archived, so the expected
        // shortcuts are 5, 4, 3 and 2, and thread 1 is left out as fifth.
        for (id in 1L..6L) {
            dao.upsert(ConversationEntity(id, "+1555010$id", "hi", 1000L * id, 1, 0, isArchived = id == 6L, title = "Ann $id"))
        }
        val expected = listOf("conversation_5", "conversation_4", "conversation_3", "conversation_2")
        fun published() = ShortcutManagerCompat.getDynamicShortcuts(app).sortedBy { it.rank }
        // Polls every 50 ms for up to ten seconds, since shortcuts are published asynchronously
        // after the upserts.
        withTimeout(10_000) { while (published().map { it.id } != expected) delay(50) }
        val first = published().first()
        assertEquals(setOf("com.message.app.category.SHARE", "android.shortcut.conversation"), first.categories)
        assertEquals("message://thread/5", first.intent.dataString)
        assertEquals(5L, first.intent.getLongExtra("thread_id", -1))
    }
}
