/*
 * Checks ArchivedViewModel against a real Room database and ConversationRepositoryImpl. A thread
 * archived through the repository must be listed, and unarchiving it must empty the list and clear
 * the stored flag. The await helper polls a StateFlow while keeping a collector attached.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trash, starred, archived and scheduled lists through their view models. */
@RunWith(RobolectricTestRunner::class)
class MessageListsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppModule.provideDatabase(context)
    private val conversations =
        ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO)

    /** Keeps [flow] subscribed and runs the main looper until [done] holds for its value. */
    private fun <T> StateFlow<T>.await(done: (T) -> Boolean) {
        // The unconfined collector keeps the flow subscribed, so it keeps updating while value is
        // polled.
        val sub = CoroutineScope(Dispatchers.Unconfined).launch { collect {} }
        // 300 rounds with a 10 ms sleep each give the condition roughly three seconds.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(value)) return sub.cancel()
            Thread.sleep(10)
        }
        sub.cancel()
        // The failure message carries the last value seen, so a timeout shows what the list held.
        fail("last value: $value")
    }

    @After
    fun close() = db.close()

    @Test
    fun archivedConversationIsListedAndUnarchived() = runBlocking {
        db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5551", snippet = "hi", snippetTimestamp = 1, messageCount = 1, unreadCount = 0))
        // The thread is archived before the view model exists, so its first load must already
        // include it.
        conversations.archive(1, true)
        val vm = ArchivedViewModel(conversations)
        // A null list, which comes before the first load, never meets the predicate.
        vm.conversations.await { list -> list?.map { it.threadId } == listOf(1L) }
        vm.unarchive(1)
        vm.conversations.await { it?.isEmpty() == true }
        assertFalse(db.conversationDao().getConversation(1)!!.isArchived)
    }
}
