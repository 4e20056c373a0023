package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONObject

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
) {
    /** The event as the guardian API takes it (POST /guardian/api/event). */
    fun toJson(): String = JSONObject()
        .put("uuid", uuid).put("category", category).put("severity", severity).put("direction", direction)
        .put("contact", contact).put("snippet", snippet).put("matched", matched).put("ts", ts)
        .toString()
}
