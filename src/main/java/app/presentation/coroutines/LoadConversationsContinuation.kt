package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

class LoadConversationsContinuation(
    val viewModel: ConversationListViewModel,
    val conversationIds: List<Long>,
) {
    suspend fun load() {
        // Runs on the repository's own dispatcher and suspends until every id is archived.
        conversationIds.forEach { viewModel.conversationRepository.archive(it, true) }
    }
}
