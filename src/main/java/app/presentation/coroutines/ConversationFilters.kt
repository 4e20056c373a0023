/*
 * Filters conversations to one category by matching latestCategory strings, and sorts them by
 * snippet timestamp according to the chosen SortOrder into a new list.
 */
package app.presentation.coroutines

import app.messages.Conversation

fun filterConversations(
    conversations: List<Conversation>,
    filter: ConversationCategory,
): List<Conversation> = when (filter) {
    // ALL returns the input list itself, not a copy.
    ConversationCategory.ALL      -> conversations
    ConversationCategory.PERSONAL -> conversations.filter { it.latestCategory == "PERSONAL" }
    ConversationCategory.OTP      -> conversations.filter { it.latestCategory == "OTP" }
    ConversationCategory.PROMOTIONAL -> conversations.filter { it.latestCategory == "PROMOTIONAL" }
}

fun sortConversations(
    list: List<Conversation>,
    order: SortOrder,
): List<Conversation> = when (order) {
    // Ascending order, and sortedWith is stable, so equal timestamps keep their input order.
    SortOrder.OLDEST_FIRST -> list.sortedWith(compareBy { it.snippetTimestamp })
    // Unread conversations first, newest first within each group
    SortOrder.UNREAD_FIRST -> list.sortedWith(
        compareBy<Conversation> { it.unreadCount == 0 }.thenByDescending { it.snippetTimestamp }
    )
    SortOrder.NEWEST_FIRST -> list.sortedWith(compareByDescending { it.snippetTimestamp })
}
