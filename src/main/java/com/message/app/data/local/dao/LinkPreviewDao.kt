package com.message.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.LinkPreviewEntity

@Dao
interface LinkPreviewDao {

    @Query("SELECT * FROM link_previews WHERE url = :url LIMIT 1")
    suspend fun getByUrl(url: String): LinkPreviewEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: LinkPreviewEntity)

    @Query("DELETE FROM link_previews WHERE fetchedAt < :cutoff")
    suspend fun deleteFetchedBefore(cutoff: Long)

    /**
     * Removes rows fetched more than maxAgeMillis ago.
     */
    suspend fun deleteExpired(maxAgeMillis: Long) =
        deleteFetchedBefore(System.currentTimeMillis() - maxAgeMillis)
}
