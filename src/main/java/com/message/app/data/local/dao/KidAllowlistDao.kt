package com.message.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.KidAllowlistEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface KidAllowlistDao {

    @Query("SELECT * FROM kid_allowlist ORDER BY createdAt ASC")
    fun observeAll(): Flow<List<KidAllowlistEntity>>

    @Query("SELECT * FROM kid_allowlist ORDER BY createdAt ASC")
    suspend fun getAll(): List<KidAllowlistEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: KidAllowlistEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<KidAllowlistEntity>)

    @Query("DELETE FROM kid_allowlist WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM kid_allowlist")
    suspend fun deleteAll()
}
