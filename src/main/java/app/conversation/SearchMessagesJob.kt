/*
 * Searches Room FTS for the query as a quoted prefix phrase and maps up to 100 rows to messages
 * carrying their conversation's archived flag.
 */
package app.conversation

import app.messages.Message

/**
 * Full-text search over Room FTS, returning at most 100 messages.
 */
suspend fun SearchMessagesJob(
    query: String,
    repository: MessageRepository
): List<Message> {
    val trimmed = query.replace("\"", "").trim()
    if (trimmed.isEmpty()) return emptyList()
    // For example, the input ' say "hi" ' yields the pattern "say hi"*.
    val pattern = "\"$trimmed\"*"
    return repository.messageDao.searchFts(pattern, 100).map { row ->
        row.message.toUiMessage().copy(
            conversationArchived = row.isArchivedConversation
        )
    }
}
