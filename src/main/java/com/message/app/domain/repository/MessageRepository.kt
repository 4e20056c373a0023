package com.message.app.domain.repository

import androidx.paging.PagingData
import app.messages.Message
import kotlinx.coroutines.flow.Flow

interface MessageRepository {
    fun observeMessages(threadId: Long): Flow<List<Message>>
    /**
     * Paged variant of observeMessages; the PagingData must go to a paging collector, not be read
     * as a list.
     */
    fun getMessagesPaged(threadId: Long): Flow<PagingData<Message>>
    suspend fun getMessage(messageId: Long): Message?
    suspend fun delete(messageId: Long)
    suspend fun deleteAll(messageIds: List<Long>)
    suspend fun star(messageId: Long, starred: Boolean)
    suspend fun search(query: String): List<Message>
    /**
     * Returns only message ids, so callers load the matching messages separately.
     */
    suspend fun searchInThread(threadId: Long, query: String): List<Long>
    suspend fun getUnreadCount(threadId: Long): Int
    /** How many messages of the thread are newer than messageId. */
    suspend fun countMessagesAfter(threadId: Long, messageId: Long): Int
    suspend fun markAllRead(threadId: Long)
    suspend fun restoreMessage(messageId: Long)
    suspend fun permanentlyDelete(messageId: Long)
    suspend fun getDeletedMessages(): List<Message>
    /** Starred messages not in the trash, newest first. */
    fun getStarredMessages(): Flow<List<Message>>
    /** Stores the serialised reaction data for the message. */
    suspend fun setReactions(messageId: Long, reactions: String?)
    /** Stores a row kept only here (MessageSender's failed send, under a negative id). */
    suspend fun insertMessage(message: Message)
    /** Replies quoting [oldId] quote [newId] instead (a resent message's new row). */
    suspend fun repointQuotes(oldId: Long, newId: Long)
}
