package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

/**
 * Passes the given thread ids to the conversation repository.
 */
internal suspend fun refreshConversations(
    viewModel: ConversationListViewModel,
    threadIds: List<Long>
) {
    // All ids go to the repository in a single call; an empty list is still passed on.
    viewModel.conversationRepository.deleteConversationsAtomically(threadIds)
}
