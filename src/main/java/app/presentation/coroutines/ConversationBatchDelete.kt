/*
 * Deletes all the given conversation ids through the list view model's repository in one call,
 * passing false.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun conversationBatchDelete(viewModel: ConversationListViewModel, conversationIds: List<Long>) {
    val repository = viewModel.conversationRepository
    repository.deleteConversations(conversationIds, false)
}
