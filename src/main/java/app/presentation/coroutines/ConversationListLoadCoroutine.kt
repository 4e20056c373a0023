package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

/**
 * Collects the repository's conversations and applies them to the view model's state.
 */
internal suspend fun loadConversationList(viewModel: ConversationListViewModel) {
    // collect suspends until the flow ends or the coroutine is cancelled; kind 0 selects list
    // handling.
    viewModel.conversationRepository.activeConversations
        .collect(ConversationListCollector(viewModel, 0))
}
