/*
 * Room access to the messages table, where a message is in the trash while deletedTimestamp is
 * set. The reading queries skip trashed rows unless they target the trash. Status writes come in
 * several forms: by id alone, by id and isMms, or only moving the status forward. The Flows and
 * the paged DataSource re-run when the table changes. Removal is either soft (softDelete and
 * restoreMessage) or a real DELETE by id, thread, id list, negative id or trash age.
 */
package com.message.app.data.local.dao

import androidx.paging.DataSource
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.MessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {

    /**
     * On a key conflict the stored row is replaced in full by the one passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(messages: List<MessageEntity>)

    /**
     * Oldest first, with trashed messages left out.
     */
    @Query("SELECT * FROM messages WHERE threadId = :threadId AND deletedTimestamp IS NULL ORDER BY timestamp ASC")
    fun observeMessages(threadId: Long): Flow<List<MessageEntity>>

    /**
     * Emits null when the thread has no message outside the trash.
     */
    @Query("SELECT * FROM messages WHERE threadId = :threadId AND deletedTimestamp IS NULL ORDER BY timestamp DESC LIMIT 1")
    fun observeLatestMessage(threadId: Long): Flow<MessageEntity?>

    /**
     * Matches on id alone, so an SMS and an MMS sharing the id both get the new status.
     */
    @Query("UPDATE messages SET status = :status WHERE id = :messageId")
    suspend fun updateStatus(messageId: Long, status: Int)

    /** A delivery report's outcome (DeliveryStatusJob: 3 delivered, 2 still only sent); reports are for SMS. */
    @Query("UPDATE messages SET status = :status WHERE id = :messageId AND isMms = 0")
    suspend fun updateDeliveryStatus(status: Int, messageId: Long)

    /** A send result or the provider's status for one row: an SMS and an MMS may share [messageId]. */
    @Query("UPDATE messages SET status = :status WHERE id = :messageId AND isMms = :isMms")
    suspend fun updateMessageStatus(messageId: Long, isMms: Boolean, status: Int)

    /**
     * The isMms filter picks one of the two rows that may share an id.
     */
    @Query("SELECT * FROM messages WHERE id = :messageId AND isMms = :isMms LIMIT 1")
    suspend fun getById(messageId: Long, isMms: Boolean): MessageEntity?

    @Query("SELECT * FROM messages WHERE status = 1 AND type = 1 AND isMms = :isMultipart AND timestamp < :timestamp")
    suspend fun getMessagesBeforeTimestamp(isMultipart: Boolean, timestamp: Long): List<MessageEntity>

    // Only moves the status forward, never back to an earlier state
    @Query("UPDATE messages SET status = :status WHERE id = :messageId AND status < :status")
    suspend fun upgradeStatus(messageId: Long, status: Int)

    /**
     * Soft-deleted rows are also marked read, and the conversation's unreadCount is not touched
     * here.
     */
    @Query("UPDATE messages SET isRead = 1 WHERE threadId = :threadId")
    suspend fun markAllRead(threadId: Long)

    /**
     * Matches on id alone, so both rows go if an SMS and an MMS share the id.
     */
    @Query("DELETE FROM messages WHERE id = :messageId")
    suspend fun delete(messageId: Long)

    @Query("DELETE FROM messages WHERE threadId = :threadId")
    suspend fun deleteByThread(threadId: Long)

    /**
     * Unlike prepareForSync, this removes failed sends as well.
     */
    @Query("DELETE FROM messages WHERE id < 0")
    suspend fun deleteNegativeIds()

    /** Before an import: drops rows kept only here (negative ids) but failed sends, which wait for a retry. */
    @Query("DELETE FROM messages WHERE id < 0 AND status != 4")
    suspend fun prepareForSync()

    @Query("UPDATE messages SET isStarred = :starred WHERE id = :messageId")
    suspend fun setStarred(messageId: Long, starred: Boolean)

    /**
     * Every message that quoted oldId now quotes newId; the quoted message itself is not changed.
     */
    @Query("UPDATE messages SET quotedMessageId = :newId WHERE quotedMessageId = :oldId")
    suspend fun repointQuotes(oldId: Long, newId: Long)

    /**
     * The query's own % and _ act as wildcards, and SQLite's LIKE ignores ASCII case, so "ok"
     * finds "OK then". Ids come back newest first.
     */
    @Query("SELECT id FROM messages WHERE threadId = :threadId AND body LIKE '%' || :query || '%' AND deletedTimestamp IS NULL ORDER BY timestamp DESC")
    suspend fun searchInThread(threadId: Long, query: String): List<Long>

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM messages WHERE id IN (:messageIds)")
    suspend fun deleteAll(messageIds: List<Long>)

    /**
     * With no isMms filter and no ordering, either row may be returned when an SMS and an MMS
     * share the id.
     */
    @Query("SELECT * FROM messages WHERE id = :messageId LIMIT 1")
    suspend fun getMessage(messageId: Long): MessageEntity?

    @Query("SELECT * FROM messages WHERE id IN (:messageIds)")
    suspend fun getMessagesByIds(messageIds: List<Long>): List<MessageEntity>

    /**
     * Counts only messages outside the trash.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE threadId = :threadId AND deletedTimestamp IS NULL")
    suspend fun getMessageCount(threadId: Long): Int

    /**
     * Trashed unread messages are not counted.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE threadId = :threadId AND isRead = 0 AND deletedTimestamp IS NULL")
    suspend fun getUnreadCount(threadId: Long): Int

    /**
     * The comparison is strict, so messages with the same timestamp as the reference are not
     * counted. If messageId has no row, the subquery yields NULL and the count is 0.
     */
    @Query("SELECT COUNT(*) FROM messages WHERE threadId = :threadId AND deletedTimestamp IS NULL AND timestamp > (SELECT timestamp FROM messages WHERE id = :messageId)")
    suspend fun countMessagesAfter(threadId: Long, messageId: Long): Int

    /**
     * Returns the id of the first exact match on body and timestamp within the thread, or null
     * when there is none.
     */
    @Query("SELECT id FROM messages WHERE threadId = :threadId AND body = :body AND timestamp = :timestamp LIMIT 1")
    suspend fun findDuplicate(threadId: Long, body: String, timestamp: Long): Long?

    @Query("UPDATE messages SET reactions = :reactions WHERE id = :messageId")
    suspend fun setReactions(messageId: Long, reactions: String?)

    /** The thread's newest [limit] messages, newest first (ReactionIngestor looks for a tapback's target here). */
    @Query("SELECT * FROM messages WHERE threadId = :threadId AND deletedTimestamp IS NULL ORDER BY timestamp DESC LIMIT :limit")
    suspend fun findRecentMessagesInThread(threadId: Long, limit: Int): List<MessageEntity>

    /**
     * Newest first, with starred messages in the trash left out.
     */
    @Query("SELECT * FROM messages WHERE isStarred = 1 AND deletedTimestamp IS NULL ORDER BY timestamp DESC")
    fun observeStarredMessages(): Flow<List<MessageEntity>>

    @Query("SELECT * FROM messages WHERE deletedTimestamp IS NOT NULL")
    suspend fun getDeletedMessages(): List<MessageEntity>

    @Query("SELECT COUNT(*) FROM messages WHERE deletedTimestamp IS NOT NULL")
    fun getTrashCount(): Flow<Int>

    /**
     * The default time is taken when the call is made. Setting the timestamp moves the row out of
     * every deletedTimestamp IS NULL query.
     */
    @Query("UPDATE messages SET deletedTimestamp = :timestamp WHERE id = :messageId")
    suspend fun softDelete(messageId: Long, timestamp: Long = System.currentTimeMillis())

    /**
     * Clearing the timestamp brings the row back into every list and count.
     */
    @Query("UPDATE messages SET deletedTimestamp = NULL WHERE id = :messageId")
    suspend fun restoreMessage(messageId: Long)

    /**
     * A message trashed at 1000 is removed with cutoff 2000 and kept with cutoff 900; rows outside
     * the trash (NULL) never match.
     */
    @Query("DELETE FROM messages WHERE deletedTimestamp IS NOT NULL AND deletedTimestamp < :cutoffTimestamp")
    suspend fun permanentlyDeleteOldTrash(cutoffTimestamp: Long)

    @Query("SELECT * FROM messages WHERE type = 3 AND status = -1")
    suspend fun getPendingMessages(): List<MessageEntity>

    /**
     * Matches anywhere in the body, newest first, capped at 100 rows by default.
     */
    @Query("SELECT * FROM messages WHERE body LIKE '%' || :query || '%' AND deletedTimestamp IS NULL ORDER BY timestamp DESC LIMIT :limit")
    suspend fun search(query: String, limit: Int = 100): List<MessageEntity>

    /**
     * Has no deletedTimestamp filter, so OTP messages in the trash are returned too.
     */
    @Query("SELECT * FROM messages WHERE category = 'otp' AND timestamp < :cutoffTimestamp")
    suspend fun getOtpMessagesOlderThan(cutoffTimestamp: Long): List<MessageEntity>

    /**
     * Room's PagingSource support (room-paging) is not on the class path; its DataSource.Factory,
     * which tracks the table the same way, backs getMessagesPaged.
     */
    @Query("SELECT * FROM messages WHERE threadId = :threadId AND deletedTimestamp IS NULL ORDER BY timestamp ASC")
    fun getMessagesDataSource(threadId: Long): DataSource.Factory<Int, MessageEntity>

    /**
     * Each call builds a new PagingSource from the factory, which Paging needs after every
     * invalidation.
     */
    fun getMessagesPaged(threadId: Long): PagingSource<Int, MessageEntity> =
        getMessagesDataSource(threadId).asPagingSourceFactory().invoke()

    /** True when the thread holds a message that is not a received one (type 0). */
    @Query("SELECT EXISTS(SELECT 1 FROM messages WHERE threadId = :threadId AND type != 0)")
    suspend fun hasUserMessages(threadId: Long): Boolean
}
