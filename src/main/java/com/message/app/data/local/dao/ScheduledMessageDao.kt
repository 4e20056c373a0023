/*
 * Room access to scheduled_messages, whose rows move through integer status values by conditional
 * UPDATEs. Status 0 rows are the ones listed as pending and the only ones that can be edited or
 * claimed. Claims are compare-and-set: when two workers call claimMessage(7), the first gets 1 and
 * moves the row to 4, and the second finds status 4 and gets 0. recoverStaleClaims later turns
 * claims left past their time into status 3.
 */
package com.message.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.ScheduledMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ScheduledMessageDao {

    /**
     * Returns the row id Room reports for the insert; an entity whose key already exists replaces
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ScheduledMessageEntity): Long

    @Query("SELECT * FROM scheduled_messages ORDER BY scheduledTime ASC")
    fun getAll(): Flow<List<ScheduledMessageEntity>>

    @Query("SELECT * FROM scheduled_messages WHERE status = 0 ORDER BY scheduledTime ASC")
    fun getPending(): Flow<List<ScheduledMessageEntity>>

    /**
     * Re-emits the count of status 0 rows on every table change.
     */
    @Query("SELECT COUNT(*) FROM scheduled_messages WHERE status = 0")
    fun getPendingCount(): Flow<Int>

    @Query("SELECT * FROM scheduled_messages WHERE threadId = :threadId AND status = 0 ORDER BY scheduledTime ASC")
    fun getPendingForThread(threadId: Long): Flow<List<ScheduledMessageEntity>>

    /**
     * A one-shot read of the same rows that getPending streams.
     */
    @Query("SELECT * FROM scheduled_messages WHERE status = 0 ORDER BY scheduledTime ASC")
    suspend fun getPendingList(): List<ScheduledMessageEntity>

    @Query("SELECT * FROM scheduled_messages WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): ScheduledMessageEntity?

    @Query("UPDATE scheduled_messages SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: Long, status: Int)

    /**
     * Deletes the row whatever its status, claimed rows included.
     */
    @Query("DELETE FROM scheduled_messages WHERE id = :id")
    suspend fun delete(id: Long)

    /**
     * Removes every scheduled row of the thread, whatever its status.
     */
    @Query("DELETE FROM scheduled_messages WHERE threadId = :threadId")
    suspend fun deleteByThread(threadId: Long)

    // Claims a pending row for the worker (status 4); 0 means another worker took it or the row is gone
    @Query("UPDATE scheduled_messages SET status = 4 WHERE id = :id AND status = 0")
    suspend fun claimMessage(id: Long): Int

    // Claims (status 4) whose time is before the bound become failed (status 3)
    @Query("UPDATE scheduled_messages SET status = 3 WHERE status = 4 AND scheduledTime < :before")
    suspend fun recoverStaleClaims(before: Long): Int

    /**
     * Returns the number of rows changed: 0 when the id is missing or the row has left status 0,
     * so a claimed row keeps its body and time.
     */
    @Query("UPDATE scheduled_messages SET body = :newBody, scheduledTime = :newTimeMs WHERE id = :scheduledMessageId AND status = 0")
    suspend fun updateScheduledMessage(scheduledMessageId: Long, newBody: String, newTimeMs: Long): Int

    /**
     * Same guard as updateScheduledMessage, changing only the time.
     */
    @Query("UPDATE scheduled_messages SET scheduledTime = :newTimeMs WHERE id = :scheduledMessageId AND status = 0")
    suspend fun updateScheduledTime(scheduledMessageId: Long, newTimeMs: Long): Int

    // Returns the number of rows claimed; 0 means another sender already took it
    @Query("UPDATE scheduled_messages SET status = 3 WHERE id = :id AND status = 0")
    suspend fun claimForSending(id: Long): Int
}
