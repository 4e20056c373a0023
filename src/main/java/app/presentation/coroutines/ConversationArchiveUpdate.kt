package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

internal class ConversationArchiveUpdate(
    private val viewModel: ConversationListViewModel,
    private val threadId: Long,
    private val archived: Boolean
) {
    suspend operator fun invoke() {
        // The archive change runs on the repository's own dispatcher.
        viewModel.conversationRepository.archive(threadId, archived)
    }
}
