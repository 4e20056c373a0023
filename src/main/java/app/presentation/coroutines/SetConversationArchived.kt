/*
 * Sets a thread's archived flag by running SetThreadArchivedCoroutine on the concrete repository's
 * own dispatcher.
 */
package app.presentation.coroutines

import app.conversation.ConversationRepository
import app.conversation.SetThreadArchivedCoroutine
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.withContext

/**
 * Coroutine for setting a conversation's archived state.
 */
class SetConversationArchived(
    private val viewModel: ConversationListViewModel,
    private val conversationId: Long,
    private val isArchived: Boolean
) {
    suspend fun run() {
        // The cast throws ClassCastException if the view model holds a different repository
        // implementation.
        val repo = viewModel.conversationRepository as ConversationRepository
        // run suspends until the archive update finishes on the repository's dispatcher.
        withContext(repo.dispatcher, SetThreadArchivedCoroutine(repo, conversationId, isArchived))
    }
}
