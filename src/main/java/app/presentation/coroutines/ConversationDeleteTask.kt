package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun ConversationDeleteTask(viewModel: ConversationListViewModel, conversationId: Long) {
    // Archives the given id and nothing else.
    viewModel.conversationRepository.archive(conversationId, true)
}
