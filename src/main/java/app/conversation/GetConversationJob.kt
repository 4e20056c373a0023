package app.conversation

import app.messages.Conversation

/**
 * Get conversation by threadId: read from Room and map to Conversation.
 */
suspend fun GetConversationJob(
    repository: ConversationRepository,
    threadId: Long,
): Conversation? =
    repository.conversationDao.getConversation(threadId)?.toConversation()
