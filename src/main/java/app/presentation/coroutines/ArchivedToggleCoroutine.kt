package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ArchivedViewModel

/**
 * Clears the muted flag of a conversation.
 */
internal suspend fun unmuteConversation(viewModel: ArchivedViewModel, threadId: Long) {
    // This always passes false; this helper never sets the muted flag.
    viewModel.conversationRepository.setMuted(threadId, false)
}
