package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "flag_events")
data class FlagEventEntity(
    @PrimaryKey val uuid: String,
    val category: String,
    val severity: Int,
    val direction: String,
    val contact: String,
    val snippet: String,
    val matched: String,
    val ts: Long,
    val createdAt: Long
)
