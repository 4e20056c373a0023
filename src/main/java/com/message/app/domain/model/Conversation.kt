package com.message.app.domain.model

/**
 * Immutable snapshot of a conversation thread:
 * participant info, latest message preview, unread state, and flags.
 *
 * - [title]        – display title of the thread
 * - [photoUri]     – avatar URI, null if none
 * - [simSubscriptionId] – subscription id of the SIM for this thread (-1 when unset)
 * - [latestCategory]    – category of the latest message, or null
 * - [lastMessageIsSent] – true if the most recent message was sent by the user
 */
data class Conversation(
    val threadId: Long,
    val recipientIds: List<String>,
    val snippet: String,
    val snippetTimestamp: Long,
    val messageCount: Int,
    val unreadCount: Int,
    val isPinned: Boolean = false,
    val isMuted: Boolean = false,
    val isArchived: Boolean = false,
    val isBlocked: Boolean = false,
    val title: String = "",
    val photoUri: String? = null,     // contact photo URI string, null = none
    val simSubscriptionId: Int = -1,
    val latestCategory: String? = null,
    val lastMessageIsSent: Boolean = false, // true when last message is outbound
    val draftText: String? = null,    // unsent text message draft
    val customRingtone: String? = null // Custom notification ringtone URI
)
