/*
 * Holds one message thread's summary: its recipients, latest snippet and time, counts, state
 * flags, display title and photo, SIM subscription, draft and per-thread settings.
 */
package app.messages

data class Conversation(
    val threadId: Long,
    val recipientIds: List<Long>,
    val snippet: String,
    val snippetTimestamp: Long,
    val messageCount: Int,
    val unreadCount: Int,
    val isPinned: Boolean,
    val isMuted: Boolean,
    val isArchived: Boolean,
    val isBlocked: Boolean,
    val isQuarantined: Boolean,
    val isMarkedUnread: Boolean,
    val isPrivate: Boolean,
    val title: String,
    val photoUri: String?,
    val simSubscriptionId: Int,
    val latestCategory: String?,
    val lastMessageIsSent: Boolean,
    val draftText: String?,
    val customRingtone: String?,
    val themeId: String?
) {
    /**
     * True when unread messages exist or the user marked the thread unread; e.g. unreadCount 0
     * with isMarkedUnread true still gives true.
     */
    val hasUnread: Boolean get() = unreadCount > 0 || isMarkedUnread
}
