package com.message.app.domain.repository

import app.messages.Conversation
import kotlinx.coroutines.flow.Flow

interface ConversationRepository {
    fun observeConversations(): Flow<List<Conversation>>
    fun observeArchivedConversations(): Flow<List<Conversation>>
    fun observeBlockedConversations(): Flow<List<Conversation>>
    /**
     * The flow may emit null, so collectors must handle a thread that is absent.
     */
    fun observeConversation(threadId: Long): Flow<Conversation?>
    /**
     * One-shot read that may return null, unlike the flow above, which keeps emitting.
     */
    suspend fun getConversation(threadId: Long): Conversation?
    suspend fun markRead(threadId: Long)
    suspend fun markUnread(threadId: Long)
    suspend fun markAllRead()
    suspend fun delete(threadId: Long)
    suspend fun deleteAll(threadIds: List<Long>)
    /**
     * The flag sets the state directly, so the same call both sets and clears it.
     */
    suspend fun pin(threadId: Long, pinned: Boolean)
    suspend fun archive(threadId: Long, archived: Boolean)
    suspend fun mute(threadId: Long, muted: Boolean)
    suspend fun setCustomRingtone(threadId: Long, ringtoneUri: String?)
    suspend fun block(threadId: Long, blocked: Boolean)
    suspend fun setSimSubscriptionId(threadId: Long, subscriptionId: Int)
    fun getPrivateConversations(): Flow<List<Conversation>>
    suspend fun setPrivate(threadId: Long, isPrivate: Boolean)
    fun getQuarantinedConversations(): Flow<List<Conversation>>
    suspend fun setQuarantined(threadId: Long, quarantined: Boolean)
}
