/*
 * Room access to blocked_numbers: a newest-first stream, inserts, deletes keyed by the normalized
 * number, and a check that accepts a match on either the raw or the normalized form.
 */
package com.message.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.BlockedNumberEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BlockedNumberDao {

    @Query("SELECT * FROM blocked_numbers ORDER BY blockedAt DESC")
    fun getAll(): Flow<List<BlockedNumberEntity>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: BlockedNumberEntity)

    @Query("DELETE FROM blocked_numbers WHERE normalizedNumber = :number")
    suspend fun delete(number: String)

    /**
     * True when any row matches either column, while delete matches only normalizedNumber.
     */
    @Query("SELECT COUNT(*) > 0 FROM blocked_numbers WHERE normalizedNumber = :normalizedNumber OR number = :number")
    suspend fun isBlocked(number: String, normalizedNumber: String): Boolean
}
