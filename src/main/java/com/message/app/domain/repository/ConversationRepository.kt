package com.message.app.domain.repository

import app.messages.Conversation
import kotlinx.coroutines.flow.Flow

interface ConversationRepository {
    fun observeConversations(): Flow<List<Conversation>>
    /** The conversation list: no archived, blocked, quarantined, kid-blocked or private threads. */
    val activeConversations: Flow<List<Conversation>>
    /** Every thread id in the database. */
    suspend fun getAllIds(): List<Long>
    /** The snippet (last message text) of each of these threads. */
    suspend fun getLastMessages(threadIds: List<Long>): Map<Long, String>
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
    /** Messages up to this time were dismissed from the notification. */
    suspend fun updateDismissWatermark(threadId: Long, watermark: Long)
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
    suspend fun setThemeId(threadId: Long, themeId: String?)
    suspend fun block(threadId: Long, blocked: Boolean)
    suspend fun setSimSubscriptionId(threadId: Long, subscriptionId: Int)
    /** The thread whose first recipient is [address] (same text or same phone number), or null. */
    suspend fun findThreadIdByAddress(address: String): Long?
    /** Latest conversation time per recipient address. */
    suspend fun getRecencyByNumber(): Map<String, Long>
    suspend fun setPrivate(threadId: Long, isPrivate: Boolean)
    fun getPrivateConversations(): Flow<List<Conversation>>
    fun getQuarantinedConversations(): Flow<List<Conversation>>
    suspend fun setQuarantined(threadId: Long, quarantined: Boolean)
}
