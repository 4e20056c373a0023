/*
 * Holds one SMS or MMS message with its thread, address, body, time, type, delivery status, read
 * and star flags, attachments, sender details, reactions and quote data.
 */
package app.messages

import com.message.app.domain.model.DeliveryStatus
import com.message.app.domain.model.MessageType

/**
 * Because subscriptionId, contentType and quotedMessageId follow defaulted parameters and have no
 * defaults, a caller that omits any earlier defaulted argument must pass these by name.
 */
data class Message(
    val id: Long,
    val threadId: Long,
    val address: String,
    val body: String,
    val timestamp: Long,
    val type: MessageType,
    val status: DeliveryStatus,
    val isRead: Boolean,
    val isMms: Boolean,
    val isStarred: Boolean = false,
    val attachments: List<Attachment> = emptyList(),
    val subscriptionId: Int,
    val senderName: String? = null,
    val senderPhotoUri: String? = null,
    val reactions: String? = null,
    val deletedTimestamp: Long? = null,
    val contentType: String?,
    val quotedMessageId: Long?,     // ID of quoted message
    val quotedPreview: QuotedMessagePreview? = null,
    val isArchivedConversation: Boolean = false
)
