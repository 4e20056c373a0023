package com.message.app.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.message.app.data.local.dao.MessageDao
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.local.mapper.toDomain
import com.message.app.data.local.mapper.toEntity
import app.messages.Message
import app.conversation.CountMessagesAfter
import app.conversation.LoadDeletedMessages
import app.conversation.LoadMessageById
import com.message.app.domain.repository.MessageRepository
import com.message.app.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MessageRepositoryImpl @Inject constructor(
    internal val messageDao: MessageDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : MessageRepository {

    override fun observeMessages(threadId: Long): Flow<List<Message>> =
        messageDao.observeMessages(threadId)
            .map { it.map(MessageEntity::toDomain) }
            .flowOn(ioDispatcher)

    /**
     * Pages of 30 messages load without placeholders, and the next page is requested once the
     * reader comes within 10 items of the loaded edge. The factory lambda builds a new DAO paging
     * source whenever the Pager needs one, for example after the previous source is invalidated.
     */
    override fun getMessagesPaged(threadId: Long): Flow<PagingData<Message>> =
        Pager(
            config = PagingConfig(
                pageSize = 30,
                prefetchDistance = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { messageDao.getMessagesPaged(threadId) }
        ).flow
            .map { paging -> paging.map(MessageEntity::toDomain) }
            .flowOn(ioDispatcher)

    override suspend fun getMessage(messageId: Long): Message? = withContext(ioDispatcher) {
        LoadMessageById(this@MessageRepositoryImpl, messageId).run()
    }

    override suspend fun markAllRead(threadId: Long): Unit = withContext(ioDispatcher) {
        messageDao.markAllRead(threadId)
    }

    override suspend fun star(messageId: Long, starred: Boolean): Unit = withContext(ioDispatcher) {
        messageDao.setStarred(messageId, starred)
    }

    override suspend fun delete(messageId: Long): Unit = withContext(ioDispatcher) {
        // Deletion here is soft, recording the current wall-clock time in epoch milliseconds
        // against the message; permanentlyDelete is the call that reaches the DAO's delete.
        messageDao.softDelete(messageId, System.currentTimeMillis())
    }

    override suspend fun deleteAll(messageIds: List<Long>): Unit = withContext(ioDispatcher) {
        messageDao.deleteAll(messageIds)
    }

    override suspend fun search(query: String): List<Message> = withContext(ioDispatcher) {
        // The DAO matches with LIKE '%query%', so the query goes in as typed.
        messageDao.search(query).map(MessageEntity::toDomain)
    }

    override suspend fun setReactions(messageId: Long, reactions: String?): Unit = withContext(ioDispatcher) {
        messageDao.setReactions(messageId, reactions)
    }

    override suspend fun insertMessage(message: Message): Unit = withContext(ioDispatcher) {
        messageDao.upsert(message.toEntity())
    }

    override suspend fun repointQuotes(oldId: Long, newId: Long): Unit = withContext(ioDispatcher) {
        messageDao.repointQuotes(oldId, newId)
    }

    override suspend fun searchInThread(threadId: Long, query: String): List<Long> =
        withContext(ioDispatcher) {
            // Quotes are removed and the query trimmed; a blank query returns no ids without
            // calling the DAO, whose LIKE matches the text anywhere in the body.
            val tokens = query.replace("\"", "").trim()
            // For example, the input ` "hi" ` becomes hi and is searched, while a query made only
            // of quotes and spaces ends up empty and yields an empty list.
            if (tokens.isEmpty()) emptyList()
            else messageDao.searchInThread(threadId, tokens)
        }

    override suspend fun getUnreadCount(threadId: Long): Int = withContext(ioDispatcher) {
        messageDao.getUnreadCount(threadId)
    }

    override suspend fun countMessagesAfter(threadId: Long, messageId: Long): Int = withContext(ioDispatcher) {
        // Counting is delegated to CountMessagesAfter, given this repository, the thread and the
        // reference message id, and its result is returned from the IO dispatcher.
        CountMessagesAfter(this@MessageRepositoryImpl, threadId, messageId).run()
    }

    override suspend fun getDeletedMessages(): List<Message> = withContext(ioDispatcher) {
        LoadDeletedMessages(this@MessageRepositoryImpl).run()
    }

    override fun getStarredMessages(): Flow<List<Message>> =
        messageDao.observeStarredMessages()
            .map { it.map(MessageEntity::toDomain) }
            .flowOn(ioDispatcher)

    override suspend fun restoreMessage(messageId: Long): Unit = withContext(ioDispatcher) {
        messageDao.restoreMessage(messageId)
    }

    override suspend fun permanentlyDelete(messageId: Long): Unit = withContext(ioDispatcher) {
        messageDao.delete(messageId)
    }
}
