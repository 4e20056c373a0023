/*
 * Builds a SetThreadArchivedCoroutine that sets the archived flag to false for the conversation
 * and hands it, with the repository's dispatcher, to Y3.z_2.E.
 */
package app.presentation.coroutines

import app.conversation.SetThreadArchivedCoroutine
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel

class LoadConversationJob(private val model: PrivateConversationsViewModel, private val conversationId: Long) {
    suspend operator fun invoke() {
        val conversation_repository = model.conversationRepository
        Y3.z_2.E(SetThreadArchivedCoroutine(conversation_repository, conversationId, false), conversation_repository.dispatcher)
    }
}
