package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contacts")
data class ContactEntity(
    @PrimaryKey val contactId: Long,
    val displayName: String,
    val normalizedNumber: String
)
