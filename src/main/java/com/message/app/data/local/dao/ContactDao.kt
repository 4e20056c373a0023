/*
 * Room access to the contacts table: a stream ordered by name, a search, lookups by normalized
 * number or contact id, and single or bulk upserts that replace a row on a key conflict.
 */
package com.message.app.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.message.app.data.local.entity.ContactEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactDao {

    @Query("SELECT * FROM contacts ORDER BY displayName ASC")
    fun observeContacts(): Flow<List<ContactEntity>>

    /**
     * The caller supplies the LIKE pattern, wildcards included, and the same pattern is tried on
     * the name and on the normalized number.
     */
    @Query("SELECT * FROM contacts WHERE displayName LIKE :query OR normalizedNumber LIKE :query")
    suspend fun search(query: String): List<ContactEntity>

    @Query("SELECT * FROM contacts WHERE normalizedNumber = :number LIMIT 1")
    suspend fun getByNumber(number: String): ContactEntity?

    @Query("SELECT * FROM contacts WHERE contactId = :contactId LIMIT 1")
    suspend fun getById(contactId: Long): ContactEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(contact: ContactEntity)

    /**
     * Each row in the list is inserted or replaced on its own key, so the last duplicate in the
     * list wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(contacts: List<ContactEntity>)
}
