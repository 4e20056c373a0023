/*
 * Wraps single conversation changes (mute, pin, archive, delete, block) as suspend calls that
 * switch to the injected dispatcher. Each change goes to a private Internal method that makes one
 * blocking DAO call, and those calls are spread over four different DAOs. It also offers a
 * Room-backed Flow for one conversation row. Notification cancelling and shortcut removal are
 * plain calls that use only the context and no DAO.
 */
package app.conversation

import android.content.Context
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.message.app.data.local.dao.ConversationDao
import app.conversation.query.ConversationDaoImpl
import app.conversation.query.ConversationQuery
import com.message.app.data.local.dao.DraftDao
import com.message.app.data.local.dao.MessageDao
import com.message.app.data.local.dao.ScheduledMessageDao
import app.domain.ConversationStore
import app.flow.FlowWrapper
import app.sms.ConversationUpdates
import app.sms.NotificationHelper
import app.sms.ShortcutHelper
import com.message.app.data.local.database.MessageDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class ConversationRepository(
    val context: Context,
    private val database: MessageDatabase,
    val conversationDao: ConversationDao,
    val messageDao: MessageDao,
    val draftDao: DraftDao,
    val partDao: ScheduledMessageDao,
    private val dispatcher: CoroutineDispatcher
) : ConversationStore {
    suspend fun setMuted(threadId: Long, muted: Boolean) =
        withContext(dispatcher) { setMutedInternal(threadId, muted) }

    suspend fun setPinned(threadId: Long, pinned: Boolean) =
        withContext(dispatcher) { setPinnedInternal(threadId, pinned) }

    suspend fun archiveConversation(threadId: Long) =
        withContext(dispatcher) { archiveInternal(threadId) }

    suspend fun deleteConversation(threadId: Long) =
        withContext(dispatcher) { deleteInternal(threadId) }

    /**
     * Deletes run one after another, each on the dispatcher; an empty list does nothing, and an
     * exception from one id stops the loop, so later ids are not deleted.
     */
    suspend fun deleteConversations(threadIds: List<Long>) {
        for (id in threadIds) deleteConversation(id)
    }

    /**
     * Casts the DAO to ConversationDaoImpl, so any other DAO implementation throws
     * ClassCastException here.
     */
    fun observeConversation(threadId: Long): Flow<*> {
        val dao = conversationDao as ConversationDaoImpl
        // The argument count of 1 matches the single placeholder, and binding uses the 1-based
        // index 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM conversations WHERE threadId = ?", 1)
        query.bindLong(1, threadId)
        // With inTransaction false and the table list holding only conversations, Room runs the
        // query again whenever that table is invalidated by a write.
        val flow = CoroutinesRoom.createFlow(dao.database, false, arrayOf("conversations"), ConversationQuery(dao, query, 7))
        // flowOn moves only the upstream query work onto the dispatcher; the collector keeps its
        // own context.
        return FlowWrapper(flow, 3).flowOn(dispatcher)
    }

    suspend fun setBlocked(threadId: Long, blocked: Boolean) =
        withContext(dispatcher) { setBlockedInternal(threadId, blocked) }

    private fun setMutedInternal(threadId: Long, muted: Boolean) {
        conversationDao.setMuted(threadId, muted)
    }

    private fun setPinnedInternal(threadId: Long, pinned: Boolean) {
        messageDao.setPinned(threadId, pinned)
    }

    private fun deleteInternal(threadId: Long) {
        partDao.deleteConversation(threadId)
    }

    private fun setBlockedInternal(threadId: Long, blocked: Boolean) {
        conversationDao.setBlocked(threadId, blocked)
    }

    private fun archiveInternal(threadId: Long) {
        draftDao.archiveConversation(threadId)
    }

    fun cancelNotification(threadId: Long) {
        NotificationHelper.cancelConversationNotification(context, threadId)
    }

    /**
     * Builds a one-element id list from the thread's shortcut id and passes it to both removal
     * calls.
     */
    fun removeShortcuts(threadId: Long) {
        try {
            val shortcutId = ShortcutHelper.conversationShortcutId(threadId)
            val ids = listOf(shortcutId)
            ConversationUpdates.removeShortcuts(context, ids)
            ConversationUpdates.removeDynamic(context, ids)
        } catch (e: Exception) {
            Log.w("ConversationRepo", "Shortcut removal failed", e)
        }
    }

    companion object
}
