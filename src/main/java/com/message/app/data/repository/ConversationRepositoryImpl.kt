/*
 * Serves conversation data to the rest of the app and applies changes to it. Read methods return
 * DAO Flows mapped to domain Conversation objects, and the DAO work and mapping run on the
 * injected IO dispatcher. Write methods are suspend functions that switch to that dispatcher.
 * markRead, delete and deleteAll also write to the system SMS and MMS provider; an exception there
 * is caught, so the change already made in the local database stays. Deleting a thread clears its
 * messages, draft and scheduled messages before its conversation row, and the address, snippet and
 * recency lookups scan every stored conversation in memory.
 */
package com.message.app.data.repository

import android.content.ContentValues
import android.content.Context
import android.provider.Telephony
import android.telephony.PhoneNumberUtils
import android.util.Log
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.local.dao.DraftDao
import com.message.app.data.local.dao.MessageDao
import com.message.app.data.local.dao.ScheduledMessageDao
import com.message.app.data.local.mapper.toDomain
import app.messages.Conversation
import app.conversation.GetConversationJob
import app.conversation.SetThreadFlag
import com.message.app.domain.repository.ConversationRepository
import com.message.app.di.IoDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * All DB + system provider work runs on the injected [ioDispatcher].
 */
class ConversationRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val draftDao: DraftDao,
    private val scheduledMessageDao: ScheduledMessageDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ConversationRepository {

    override fun observeConversations(): Flow<List<Conversation>> =
        conversationDao.observeConversations().map { list -> list.map { it.toDomain() } }.flowOn(ioDispatcher)

    /**
     * Being a getter, this builds a new Flow on each access instead of sharing one instance.
     */
    override val activeConversations: Flow<List<Conversation>>
        get() = conversationDao.observeActiveConversations().map { list -> list.map { it.toDomain() } }.flowOn(ioDispatcher)

    override fun observeArchivedConversations(): Flow<List<Conversation>> =
        conversationDao.observeArchivedConversations().map { list -> list.map { it.toDomain() } }.flowOn(ioDispatcher)

    override fun observeBlockedConversations(): Flow<List<Conversation>> =
        conversationDao.observeBlockedConversations().map { list -> list.map { it.toDomain() } }.flowOn(ioDispatcher)

    /**
     * Emits null while the DAO reports no row for threadId.
     */
    override fun observeConversation(threadId: Long): Flow<Conversation?> =
        conversationDao.observeConversation(threadId).map { it?.toDomain() }.flowOn(ioDispatcher)

    override suspend fun getConversation(threadId: Long): Conversation? = withContext(ioDispatcher) {
        // The value GetConversationJob yields for this repository and threadId is returned as is.
        GetConversationJob(this@ConversationRepositoryImpl, threadId)
    }

    override suspend fun updateDismissWatermark(threadId: Long, watermark: Long): Unit = withContext(ioDispatcher) {
        conversationDao.updateDismissWatermark(threadId, watermark)
    }

    /**
     * The local database is marked first, so the in-app state changes even when the provider
     * writes below fail.
     */
    override suspend fun markRead(threadId: Long): Unit = withContext(ioDispatcher) {
        conversationDao.markRead(threadId)
        try {
            // The same read=1 values serve both the SMS and the MMS update, and the selection
            // "read = 0" limits each update to rows that are still unread.
            val readValues = ContentValues().apply { put("read", 1) }
            context.contentResolver.update(
                Telephony.Sms.CONTENT_URI, readValues, "thread_id = ? AND read = 0", arrayOf(threadId.toString())
            )
            context.contentResolver.update(
                Telephony.Mms.CONTENT_URI, readValues, "thread_id = ? AND read = 0", arrayOf(threadId.toString())
            )
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so markRead still completes normally.
            Log.w(
                "ConversationRepo",
                "System provider write failed (may not be default SMS app)",
                e
            )
        }
    }

    /**
     * Unlike markRead, this touches only the local database, not the system provider.
     */
    override suspend fun markAllRead() = withContext(ioDispatcher) {
        conversationDao.markAllRead()
    }

    override suspend fun markUnread(threadId: Long) = withContext(ioDispatcher) {
        conversationDao.markUnread(threadId)
    }

    override suspend fun pin(threadId: Long, pinned: Boolean) = withContext(ioDispatcher) {
        conversationDao.setPinned(threadId, pinned)
    }

    override suspend fun mute(threadId: Long, muted: Boolean) = withContext(ioDispatcher) {
        conversationDao.setMuted(threadId, muted)
    }

    override suspend fun archive(threadId: Long, archived: Boolean) = withContext(ioDispatcher) {
        conversationDao.setArchived(threadId, archived)
    }

    override suspend fun block(threadId: Long, blocked: Boolean) = withContext(ioDispatcher) {
        conversationDao.setBlocked(threadId, blocked)
    }

    /**
     * The thread's contents go first, then its conversation row, then the provider rows.
     */
    override suspend fun delete(threadId: Long): Unit = withContext(ioDispatcher) {
        deleteThreadContents(threadId)
        conversationDao.delete(threadId)
        // Mirror the deletion into the system provider; this only works as default SMS app.
        try {
            context.contentResolver.delete(Telephony.Sms.CONTENT_URI, "${Telephony.Sms.THREAD_ID} = ?", arrayOf(threadId.toString()))
            context.contentResolver.delete(Telephony.Mms.CONTENT_URI, "${Telephony.Mms.THREAD_ID} = ?", arrayOf(threadId.toString()))
        } catch (e: Exception) {
            Log.w(
                "ConversationRepo",
                "System provider write failed (may not be default SMS app)",
                e
            )
        }
    }

    /** A thread's messages, draft and scheduled messages: what goes before its conversation row. */
    private suspend fun deleteThreadContents(threadId: Long) {
        messageDao.deleteByThread(threadId)
        draftDao.deleteDraft(threadId)
        scheduledMessageDao.deleteByThread(threadId)
    }

    override suspend fun setSimSubscriptionId(threadId: Long, subscriptionId: Int) = withContext(ioDispatcher) {
        conversationDao.setSimSubscriptionId(threadId, subscriptionId)
    }

    override suspend fun setThemeId(threadId: Long, themeId: String?) = withContext(ioDispatcher) {
        conversationDao.setThemeId(threadId, themeId)
    }

    override suspend fun setCustomRingtone(threadId: Long, ringtoneUri: String?) = withContext(ioDispatcher) {
        conversationDao.setCustomRingtone(threadId, ringtoneUri)
    }

    /**
     * Leading and trailing spaces are ignored, and a blank address returns null before any query
     * runs.
     */
    override suspend fun findThreadIdByAddress(address: String): Long? = withContext(ioDispatcher) {
        val trimmed = address.trim()
        if (trimmed.isEmpty()) return@withContext null
        // Only the first comma-separated entry of recipientIds is compared: for "a, b", a match on
        // b alone is not found. The first matching conversation in DAO order wins.
        conversationDao.getAllConversations().firstOrNull { conversation ->
            val primary = conversation.recipientIds.split(",").first().trim()
            // Equal text matches, ignoring case; otherwise both must be the same phone number.
            primary.isNotEmpty() &&
                (primary.equals(trimmed, ignoreCase = true) || PhoneNumberUtils.compare(primary, trimmed))
        }?.threadId
    }

    override suspend fun getAllIds(): List<Long> = withContext(ioDispatcher) {
        conversationDao.getAllConversations().map { it.threadId }
    }

    /**
     * Duplicate ids collapse in the set. Ids with no stored conversation are absent from the map,
     * and an empty input gives an empty map.
     */
    override suspend fun getLastMessages(threadIds: List<Long>): Map<Long, String> = withContext(ioDispatcher) {
        val wanted = threadIds.toSet()
        conversationDao.getAllConversations().filter { it.threadId in wanted }.associate { it.threadId to it.snippet }
    }

    /**
     * Maps each recipient address to the newest snippetTimestamp of any thread that contains it.
     */
    override suspend fun getRecencyByNumber(): Map<String, Long> = withContext(ioDispatcher) {
        val map = HashMap<String, Long>()
        for (conversation in conversationDao.getAllConversations()) {
            for (address in conversation.recipientIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
                // merge keeps the larger timestamp, so an address seen in threads at 100 and 250
                // maps to 250. Keys are trimmed raw text, so two spellings of one number stay
                // separate entries.
                map.merge(address, conversation.snippetTimestamp) { current, incoming -> maxOf(current, incoming) }
            }
        }
        map
    }

    override fun getPrivateConversations(): Flow<List<Conversation>> =
        conversationDao.observePrivateConversations().map { list -> list.map { it.toDomain() } }.flowOn(ioDispatcher)

    override suspend fun setPrivate(threadId: Long, isPrivate: Boolean) = withContext(ioDispatcher) {
        // Runs SetThreadFlag with this repository, threadId and isPrivate on the IO dispatcher.
        SetThreadFlag(this@ConversationRepositoryImpl, threadId, isPrivate).run()
    }


    override fun getQuarantinedConversations(): Flow<List<Conversation>> =
        conversationDao.observeQuarantinedConversations().map { list -> list.map { it.toDomain() } }.flowOn(ioDispatcher)

    override suspend fun setQuarantined(threadId: Long, quarantined: Boolean) = withContext(ioDispatcher) {
        conversationDao.setQuarantined(threadId, quarantined)
    }

    /**
     * Contents are cleared one thread at a time, then every conversation row is removed in a
     * single DAO call.
     */
    override suspend fun deleteAll(threadIds: List<Long>) = withContext(ioDispatcher) {
        threadIds.forEach { deleteThreadContents(it) }
        conversationDao.deleteAll(threadIds)
        // Each thread has its own try, so a provider failure for one thread does not stop the
        // attempts for the threads after it.
        threadIds.forEach { threadId ->
            try {
                context.contentResolver.delete(Telephony.Sms.CONTENT_URI, "${Telephony.Sms.THREAD_ID} = ?", arrayOf(threadId.toString()))
                context.contentResolver.delete(Telephony.Mms.CONTENT_URI, "${Telephony.Mms.THREAD_ID} = ?", arrayOf(threadId.toString()))
            } catch (e: Exception) {
            }
        }
    }
}
