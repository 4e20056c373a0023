package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room autogenerate the key on insert.
 */
@Entity(tableName = "kid_allowlist")
data class KidAllowlistEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val number: String,
    val normalizedNumber: String,
    val label: String,
    val createdAt: Long
)
