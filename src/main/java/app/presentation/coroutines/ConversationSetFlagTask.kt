package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun ConversationSetFlagTask(viewModel: ConversationListViewModel, conversationId: Long, enabled: Boolean) {
    // Forwards enabled unchanged to setPinned for this conversation id.
    viewModel.conversationRepository.setPinned(conversationId, enabled)
}
