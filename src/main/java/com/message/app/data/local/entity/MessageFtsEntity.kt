/*
 * Full-text search table indexing message bodies, with its content kept in the messages table.
 */
package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.Fts4

@Fts4(contentEntity = MessageEntity::class)
@Entity(tableName = "messages_fts")
data class MessageFtsEntity(
    val body: String?
)
