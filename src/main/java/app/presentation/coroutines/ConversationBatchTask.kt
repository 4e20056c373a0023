/*
 * Runs InsertAllMessages on the repository's dispatcher for the given conversation ids, and the
 * caller stays suspended until it finishes.
 */
package app.presentation.coroutines

import app.conversation.InsertAllMessages
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.withContext

suspend fun ConversationBatchTask(viewModel: ConversationListViewModel, conversationIds: List<Long>) {
    withContext(viewModel.conversationRepository.dispatcher) {
        InsertAllMessages(viewModel.conversationRepository, conversationIds, true)
    }
}
