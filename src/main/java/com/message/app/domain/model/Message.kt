/*
 * Immutable value holding one message of a thread, with its type, delivery status, flags,
 * attachments and optional sender details.
 */
package com.message.app.domain.model

/**
 * Data class equality compares every constructor field, including the attachments list contents.
 */
data class Message(
    val id: Long,
    val threadId: Long,
    val address: String,
    val body: String,
    val timestamp: Long,
    val type: MessageType,
    val status: DeliveryStatus,
    val isRead: Boolean = false,
    val isMms: Boolean = false,
    val isStarred: Boolean = false,
    val attachments: List<Attachment> = emptyList(),
    val subscriptionId: Int = -1,
    val senderName: String? = null,
    val senderPhotoUri: String? = null,
    val reactions: String? = null,
    val deletedTimestamp: Long? = null
)
