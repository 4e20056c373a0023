/*
 * Room access to the conversations table, with rows addressed by threadId. Observers return Flows
 * that Room re-runs whenever the table changes. The list queries filter on the isArchived,
 * isBlocked, isQuarantined, isKidBlocked and isPrivate flags and sort by pin, unread count, title
 * or snippetTimestamp. Writes either replace whole rows through the upserts or set single columns
 * with UPDATE statements, and an UPDATE whose threadId has no row changes nothing.
 */
package com.message.app.data.local.dao

import androidx.paging.DataSource
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.ConversationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ConversationDao {

    /**
     * On a key conflict SQLite deletes the old row and inserts this one, so every column, pin and
     * mute flags included, comes from the entity passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(conversation: ConversationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(conversations: List<ConversationEntity>)

    /**
     * Returns every row, including archived, blocked, quarantined and private threads.
     */
    @Query("SELECT * FROM conversations ORDER BY isPinned DESC, snippetTimestamp DESC")
    fun observeConversations(): Flow<List<ConversationEntity>>

    /**
     * Leaves out archived, blocked, quarantined, kid-blocked and private threads, and puts pinned
     * threads first, then the newest snippetTimestamp.
     */
    @Query("SELECT * FROM conversations WHERE isArchived = 0 AND isBlocked = 0 AND isQuarantined = 0 AND isKidBlocked = 0 AND isPrivate = 0 ORDER BY isPinned DESC, snippetTimestamp DESC")
    fun observeActiveConversations(): Flow<List<ConversationEntity>>

    /**
     * A one-shot read of the same rows that observeActiveConversations streams.
     */
    @Query("SELECT * FROM conversations WHERE isArchived = 0 AND isBlocked = 0 AND isQuarantined = 0 AND isKidBlocked = 0 AND isPrivate = 0 ORDER BY isPinned DESC, snippetTimestamp DESC")
    suspend fun getActiveConversations(): List<ConversationEntity>

    /**
     * Emits null while no row has this threadId, then the row once one is written.
     */
    @Query("SELECT * FROM conversations WHERE threadId = :threadId LIMIT 1")
    fun observeConversation(threadId: Long): Flow<ConversationEntity?>

    /**
     * Pinned threads get no priority here; the newest snippetTimestamp comes first.
     */
    @Query("SELECT * FROM conversations WHERE isArchived = 1 ORDER BY snippetTimestamp DESC")
    fun observeArchivedConversations(): Flow<List<ConversationEntity>>

    @Query("SELECT * FROM conversations WHERE isBlocked = 1 ORDER BY snippetTimestamp DESC")
    fun observeBlockedConversations(): Flow<List<ConversationEntity>>

    /**
     * The increment is added inside SQL, so unreadCount 2 with unreadIncrement 1 becomes 3, and
     * the default 0 leaves it as it is. A caller that omits lastMessageIsSent stores false.
     */
    @Query("UPDATE conversations SET snippet = :snippet, snippetTimestamp = :timestamp, unreadCount = unreadCount + :unreadIncrement, lastMessageIsSent = :lastMessageIsSent WHERE threadId = :threadId")
    suspend fun updateSnippet(threadId: Long, snippet: String, timestamp: Long, unreadIncrement: Int = 0, lastMessageIsSent: Boolean = false)

    /**
     * Same as updateSnippet, but latestCategory is also written, and the default null clears any
     * stored category.
     */
    @Query("UPDATE conversations SET snippet = :snippet, snippetTimestamp = :timestamp, unreadCount = unreadCount + :unreadIncrement, latestCategory = :category, lastMessageIsSent = :lastMessageIsSent WHERE threadId = :threadId")
    suspend fun updateSnippetWithCategory(threadId: Long, snippet: String, timestamp: Long, unreadIncrement: Int = 0, category: String? = null, lastMessageIsSent: Boolean = false)

    /**
     * Only the thread's counter is reset; the isRead flags of its messages stay as they are until
     * MessageDao.markAllRead runs.
     */
    @Query("UPDATE conversations SET unreadCount = 0 WHERE threadId = :threadId")
    suspend fun markRead(threadId: Long)

    /**
     * Overwrites the stored watermark with the value passed in, whether it is larger or smaller
     * than the old one.
     */
    @Query("UPDATE conversations SET notificationDismissedTs = :watermark WHERE threadId = :threadId")
    suspend fun updateDismissWatermark(threadId: Long, watermark: Long)

    /**
     * Sets the count to exactly 1 whatever it was before, so a thread with 5 unread drops to 1.
     */
    @Query("UPDATE conversations SET unreadCount = 1 WHERE threadId = :threadId")
    suspend fun markUnread(threadId: Long)

    /**
     * This and the setters below write one column of one row, leaving the snippet, counts and
     * other flags untouched.
     */
    @Query("UPDATE conversations SET isPinned = :pinned WHERE threadId = :threadId")
    suspend fun setPinned(threadId: Long, pinned: Boolean)

    @Query("UPDATE conversations SET isMuted = :muted WHERE threadId = :threadId")
    suspend fun setMuted(threadId: Long, muted: Boolean)

    @Query("UPDATE conversations SET isArchived = :archived WHERE threadId = :threadId")
    suspend fun setArchived(threadId: Long, archived: Boolean)

    @Query("UPDATE conversations SET isBlocked = :blocked WHERE threadId = :threadId")
    suspend fun setBlocked(threadId: Long, blocked: Boolean)

    @Query("UPDATE conversations SET simSubscriptionId = :subscriptionId WHERE threadId = :threadId")
    suspend fun setSimSubscriptionId(threadId: Long, subscriptionId: Int)

    /**
     * No WHERE clause: every thread's counter becomes 0, archived and private ones included.
     */
    @Query("UPDATE conversations SET unreadCount = 0")
    suspend fun markAllRead()

    @Query("DELETE FROM conversations WHERE threadId = :threadId")
    suspend fun delete(threadId: Long)

    /**
     * An empty list matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM conversations WHERE threadId IN (:threadIds)")
    suspend fun deleteAll(threadIds: List<Long>)

    @Query("SELECT * FROM conversations WHERE threadId = :threadId LIMIT 1")
    suspend fun getConversation(threadId: Long): ConversationEntity?

    @Query("SELECT * FROM conversations")
    suspend fun getAllConversations(): List<ConversationEntity>

    /**
     * Quarantined, not yet archived threads quarantined before [quarantinedBefore]; rows from before
     * quarantinedAt was kept (0) go by their last message instead.
     */
    @Query("SELECT threadId FROM conversations WHERE isQuarantined = 1 AND isArchived = 0 AND ((quarantinedAt > 0 AND quarantinedAt < :quarantinedBefore) OR (quarantinedAt = 0 AND snippetTimestamp < :lastMessageBefore))")
    suspend fun getStaleQuarantinedThreadIds(quarantinedBefore: Long, lastMessageBefore: Long): List<Long>

    /**
     * Once set, the thread drops out of the active lists and shows up in
     * getKidBlockedConversations and its count.
     */
    @Query("UPDATE conversations SET isKidBlocked = :kidBlocked WHERE threadId = :threadId")
    suspend fun setKidBlocked(threadId: Long, kidBlocked: Boolean)

    @Query("UPDATE conversations SET customRingtone = :ringtoneUri WHERE threadId = :threadId")
    suspend fun setCustomRingtone(threadId: Long, ringtoneUri: String?)

    @Query("UPDATE conversations SET themeId = :themeId WHERE threadId = :threadId")
    suspend fun setThemeId(threadId: Long, themeId: String?)


    /**
     * Sorted by time only, with no pinned-first ordering.
     */
    @Query("SELECT * FROM conversations WHERE isPrivate = 1 ORDER BY snippetTimestamp DESC")
    fun observePrivateConversations(): Flow<List<ConversationEntity>>

    @Query("UPDATE conversations SET isPrivate = :isPrivate WHERE threadId = :threadId")
    suspend fun setPrivate(threadId: Long, isPrivate: Boolean)

    @Query("SELECT * FROM conversations WHERE isQuarantined = 1 ORDER BY snippetTimestamp DESC")
    fun observeQuarantinedConversations(): Flow<List<ConversationEntity>>

    /**
     * quarantinedAt is reset to 0 both when setting and when clearing the flag. A thread
     * quarantined through this call is therefore judged by its snippetTimestamp in
     * getStaleQuarantinedThreadIds, unlike markQuarantined, which stores the time.
     */
    @Query("UPDATE conversations SET isQuarantined = :quarantined, quarantinedAt = 0 WHERE threadId = :threadId")
    suspend fun setQuarantined(threadId: Long, quarantined: Boolean)

    /** ReceiveMessageJob's call when the unknown-sender gate quarantines a thread: the time is kept. */
    @Query("UPDATE conversations SET isQuarantined = 1, quarantinedAt = :quarantinedAt WHERE threadId = :threadId")
    suspend fun markQuarantined(threadId: Long, quarantinedAt: Long)

    /** app/sms/ConversationUpdater: a group thread's recipient list grows to the MMS's addresses. */
    @Query("UPDATE conversations SET recipientIds = :recipientIds WHERE threadId = :threadId")
    suspend fun updateRecipientIds(threadId: Long, recipientIds: String)

    /** Recounts the thread's messages and unread messages after an import. */
    @Query("UPDATE conversations SET messageCount = (SELECT COUNT(*) FROM messages WHERE messages.threadId = :threadId AND messages.isDeleted = 0), unreadCount = (SELECT COUNT(*) FROM messages WHERE messages.threadId = :threadId AND messages.isRead = 0 AND messages.isDeleted = 0) WHERE threadId = :threadId")
    suspend fun refreshThread(threadId: Long)

    /**
     * Returns a Flow despite the get prefix, so it re-emits on each table change.
     */
    @Query("SELECT * FROM conversations WHERE isKidBlocked = 1 ORDER BY snippetTimestamp DESC")
    fun getKidBlockedConversations(): Flow<List<ConversationEntity>>

    /**
     * Re-emits the count whenever the conversations table changes, for example from 2 to 0 after
     * clearKidBlocked.
     */
    @Query("SELECT COUNT(*) FROM conversations WHERE isKidBlocked = 1")
    fun getKidBlockedCount(): Flow<Int>

    /** Kid mode off: no thread stays held back. */
    @Query("UPDATE conversations SET isKidBlocked = 0 WHERE isKidBlocked = 1")
    suspend fun clearKidBlocked()

    /**
     * Within pinned and unpinned groups, a thread with 3 unread sorts above one with 1, and ties
     * fall back to the newest snippetTimestamp.
     */
    @Query("SELECT * FROM conversations ORDER BY isPinned DESC, unreadCount DESC, snippetTimestamp DESC")
    fun observeConversationsUnreadFirst(): Flow<List<ConversationEntity>>

    /**
     * NOCASE makes "alice" sort before "Bob", where a plain comparison would put the uppercase
     * letter first.
     */
    @Query("SELECT * FROM conversations ORDER BY isPinned DESC, title COLLATE NOCASE ASC")
    fun observeConversationsAlphabetical(): Flow<List<ConversationEntity>>

    /**
     * Uses the same ordering as observeConversations, so the paged list and the Flow list agree.
     */
    @Query("SELECT * FROM conversations ORDER BY isPinned DESC, snippetTimestamp DESC")
    fun getConversationsDataSource(): DataSource.Factory<Int, ConversationEntity>

    /**
     * Backed by Room's DataSource.Factory, as room-paging is not on the class path.
     */
    fun getConversationsPaged(): PagingSource<Int, ConversationEntity> =
        getConversationsDataSource().asPagingSourceFactory().invoke()
}
