package app.presentation.coroutines

import app.data.ConversationRepository
import app.conversation.SetThreadsArchivedCoroutine
import com.message.app.presentation.viewmodel.ConversationListViewModel
import coroutines.dispatch.CoroutineLauncher

class LoadConversationsContinuation(
    val viewModel: ConversationListViewModel,
    val conversationIds: List<Long>,
) {
    suspend fun load() {
        // Throws ClassCastException if the repository is another type.
        val conversationRepository = viewModel.conversationRepository as ConversationRepository
        // Runs on the repository's own dispatcher and suspends until the coroutine finishes.
        CoroutineLauncher.withDispatcher(
            SetThreadsArchivedCoroutine(conversationRepository, conversationIds, true, null),
            conversationRepository.dispatcher,
        )
    }
}
