package com.message.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column order as the generated cursor reader builds it (24 columns).
 */
@Entity(tableName = "conversations")
data class ConversationEntity(
    @PrimaryKey val threadId: Long,
    val recipientIds: String,
    val snippet: String,
    val snippetTimestamp: Long,
    val messageCount: Int,
    val unreadCount: Int,
    val isPinned: Boolean = false,
    val isMuted: Boolean = false,
    val isArchived: Boolean = false,
    val isBlocked: Boolean = false,
    val isQuarantined: Boolean = false,
    val isKidBlocked: Boolean = false,
    val isMarkedUnread: Boolean = false,
    val isPrivate: Boolean = false,
    val title: String = "",
    val photoUri: String? = null,
    val simSubscriptionId: Int = -1,
    val latestCategory: String? = null,
    val lastMessageIsSent: Boolean = false,
    val customRingtone: String? = null,
    val themeId: String? = null,
    val notificationDismissedTs: Long = 0,
    val contactResolvedAt: Long = 0,
    val quarantinedAt: Long = 0
)
