/*
 * Room table of messages queued to send later, each with an address, body, scheduled time, status
 * code and optional thread.
 */
package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scheduled_messages")
data class ScheduledMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val address: String,
    val body: String,
    val scheduledTime: Long,
    val status: Int,
    val threadId: Long?
) {
    companion object
}
