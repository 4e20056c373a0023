/*
 * Calls the repository's mute for one conversation id with false, through the list view model's
 * conversation repository.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun conversationFlagWriter(viewModel: ConversationListViewModel, conversationId: Long) {
    val repository = viewModel.conversationRepository
    repository.mute(conversationId, false)
}
