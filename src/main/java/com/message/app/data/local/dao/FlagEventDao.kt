package com.message.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.FlagEventEntity

@Dao
interface FlagEventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: FlagEventEntity)

    @Query("SELECT * FROM flag_events ORDER BY createdAt ASC")
    suspend fun getAllEvents(): List<FlagEventEntity>

    @Query("DELETE FROM flag_events WHERE uuid = :uuid")
    suspend fun deleteEvent(uuid: String)

    @Query("DELETE FROM flag_events WHERE createdAt < :cutoff")
    suspend fun deleteEventsOlderThan(cutoff: Long)

    @Query("DELETE FROM flag_events WHERE uuid IN (SELECT uuid FROM flag_events ORDER BY createdAt ASC LIMIT :count)")
    suspend fun deleteOldest(count: Int)
}
