package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A failed fetch is stored too (isSuccess = false, no title), so it is not retried at once.
 */
@Entity(tableName = "link_previews")
data class LinkPreviewEntity(
    @PrimaryKey val url: String,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val siteName: String? = null,
    val fetchedAt: Long,
    val isSuccess: Boolean
)
