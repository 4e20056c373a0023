/*
 * Calls the repository's setMuted with false for one conversation, through the list view model's
 * conversation repository.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun conversationFlagClearer(viewModel: ConversationListViewModel, conversationId: Long) {
    val repository = viewModel.conversationRepository
    repository.setMuted(conversationId, false)
}
