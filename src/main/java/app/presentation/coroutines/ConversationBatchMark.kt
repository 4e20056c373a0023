/*
 * Passes the given conversation ids and false to the repository's markConversations in a single
 * suspending call.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun conversationBatchMark(viewModel: ConversationListViewModel, conversationIds: List<Long>) {
    val repository = viewModel.conversationRepository
    repository.markConversations(conversationIds, false)
}
