/*
 * Runs the chat delegates in the test's own runBlocking scope over a fresh Room database. The
 * search delegate must list hits newest first, set a scroll target and jump only to a message
 * still present. The actions delegate's mute, theme and SIM calls must land in the conversation
 * row.
 */
package delegate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.chat.SearchScrollTarget
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.data.repository.MessageRepositoryImpl
import com.message.app.di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatDelegatesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppModule.provideDatabase(context)

    private fun msg(id: Long, body: String, at: Long) = MessageEntity(
        id = id, threadId = 1, address = "5551", body = body, timestamp = at, type = 1, status = 0,
        isRead = true, subscriptionId = -1
    )

    @Test
    fun searchInThreadScrollsToNewestHitAndJumpSkipsTrash() = runBlocking {
        listOf(msg(1, "lunch?", 10), msg(2, "no", 20), msg(3, "lunch at 1", 30), msg(4, "ok", 40))
            .forEach { db.messageDao().upsert(it) }
        val messages = MessageRepositoryImpl(db.messageDao(), Dispatchers.IO)
        // Passing this makes the delegate launch on the test's single runBlocking thread, so its
        // jobs run only when the test suspends.
        val search = ChatSearchDelegate(this, messages, 1)
        search.launchSearch("lunch").join()
        // Messages 1 and 3 contain lunch; newest first gives 3, then 1.
        assertEquals(listOf(3L, 1L), search.results.value)
        // One message (id 4) is newer than the newest hit.
        assertEquals(SearchScrollTarget(1, 1), search.scrollPosition.value)

        messages.delete(2)
        // Message 2 was deleted, so only the jump to message 1 is expected to land.
        search.jumpToMessage(2)
        search.jumpToMessage(1)
        // Yields until the launched jump has run. runBlocking has one thread, so the delegate
        // cannot progress otherwise.
        while (search.jumpedMessageId.value == null) kotlinx.coroutines.yield()
        assertEquals(1L, search.jumpedMessageId.value)
        // With message 2 gone, message 1 has two newer messages, 4 and 3.
        assertEquals(SearchScrollTarget(2, 2), search.scrollPosition.value)
        db.close()
    }

    @Test
    fun conversationActionsReachTheDatabase() = runBlocking {
        db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5551", snippet = "", snippetTimestamp = 0, messageCount = 0, unreadCount = 0))
        val repo = ConversationRepositoryImpl(
            context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO
        )
        val actions = ChatActionsDelegate(this, context, repo, 1)
        actions.setMutedState(true)
        actions.setThemeId("ocean")
        actions.setSubId(2)
        kotlinx.coroutines.yield()
        // Joins every coroutine the delegate launched, so all three writes are done before the row
        // is read.
        coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() }
        val conversation = repo.getConversation(1)!!
        assertTrue(conversation.isMuted)
        assertEquals("ocean", conversation.themeId)
        assertEquals(2, conversation.simSubscriptionId)
        db.close()
    }
}
