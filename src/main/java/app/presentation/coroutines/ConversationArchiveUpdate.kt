package app.presentation.coroutines

import app.conversation.ConversationRepository
import app.conversation.SetArchivedBlock
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.withContext

internal class ConversationArchiveUpdate(
    private val viewModel: ConversationListViewModel,
    private val threadId: Long,
    private val archived: Boolean
) {
    suspend operator fun invoke() {
        // The cast throws for any other repository type. The archive change runs on that
        // repository's own dispatcher.
        val repository = viewModel.conversationRepository as ConversationRepository
        withContext(repository.dispatcher, SetArchivedBlock(repository, threadId, archived, null))
    }
}
