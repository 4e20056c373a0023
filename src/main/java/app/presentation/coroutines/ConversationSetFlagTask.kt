package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun ConversationSetFlagTask(viewModel: ConversationListViewModel, conversationId: Long, enabled: Boolean) {
    // Forwards enabled unchanged to pin for this conversation id.
    viewModel.conversationRepository.pin(conversationId, enabled)
}
