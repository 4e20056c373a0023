/*
 * Room access to drafts, one per thread: saving replaces any draft stored under the same key,
 * reads return a single draft or all of them, and a draft is removed by its threadId.
 */
package com.message.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.DraftEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveDraft(entity: DraftEntity)

    /**
     * Null when the thread has no saved draft.
     */
    @Query("SELECT * FROM drafts WHERE threadId = :threadId LIMIT 1")
    suspend fun getDraft(threadId: Long): DraftEntity?

    @Query("SELECT * FROM drafts")
    suspend fun getAllDrafts(): List<DraftEntity>

    /** Emits on every change to the drafts, so the conversation list follows them. */
    @Query("SELECT * FROM drafts")
    fun observeAllDrafts(): Flow<List<DraftEntity>>

    /**
     * A thread without a draft deletes nothing.
     */
    @Query("DELETE FROM drafts WHERE threadId = :threadId")
    suspend fun deleteDraft(threadId: Long)
}
