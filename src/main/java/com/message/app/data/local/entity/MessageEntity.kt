package com.message.app.data.local.entity

import androidx.room.Entity

/**
 * id is the phone's provider row id (negative for a row kept only here); the SMS and MMS tables
 * number their rows apart, so isMms is part of the key.
 */
@Entity(tableName = "messages", primaryKeys = ["id", "isMms"])
data class MessageEntity(
    val id: Long,
    val threadId: Long,
    val address: String,
    val body: String,
    val timestamp: Long,
    val type: Int,
    val status: Int,
    val isRead: Boolean,
    val isMms: Boolean = false,
    val isStarred: Boolean = false,
    val contentType: String? = null,
    val subscriptionId: Int,
    val reactions: String? = null,
    val category: String? = null,
    val isDeleted: Boolean = false,
    val deletedTimestamp: Long? = null,
    val quotedMessageId: Long? = null,
    val isReactionEvent: Boolean = false
)
