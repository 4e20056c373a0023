package app.conversation

import app.messages.Conversation
import com.message.app.data.repository.ConversationRepositoryImpl as ConversationRepository
import com.message.app.data.local.mapper.toDomain as toConversation

/**
 * Get conversation by threadId: read from Room and map to Conversation.
 */
suspend fun GetConversationJob(
    repository: ConversationRepository,
    threadId: Long,
): Conversation? =
    repository.conversationDao.getConversation(threadId)?.toConversation()
