package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ArchivedViewModel

/**
 * Takes a conversation out of the archive.
 */
internal suspend fun unmuteConversation(viewModel: ArchivedViewModel, threadId: Long) {
    // This always passes false; this helper never archives.
    viewModel.conversationRepository.archive(threadId, false)
}
