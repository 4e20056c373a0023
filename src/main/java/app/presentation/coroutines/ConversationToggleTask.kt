/*
 * Mutes the given conversation through the repository and passes muted = true on every call.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun ConversationToggleTask(viewModel: ConversationListViewModel, conversationId: Long) {
    viewModel.conversationRepository.mute(conversationId, muted = true)
}
