package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun ConversationDeleteTask(viewModel: ConversationListViewModel, conversationId: Long) {
    // Calls archiveConversation with the given id and nothing else.
    viewModel.conversationRepository.archiveConversation(conversationId)
}
