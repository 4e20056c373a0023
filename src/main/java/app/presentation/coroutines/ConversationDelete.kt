/*
 * Deletes the given conversations by running a DeleteThreadsJob on the repository's own
 * dispatcher, suspending until that job finishes. The cast requires the view model's repository to
 * be a ConversationRepository.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import app.conversation.ConversationRepository
import app.conversation.DeleteThreadsJob
import kotlinx.coroutines.withContext

internal class ConversationDelete(
    private val viewModel: ConversationListViewModel,
    private val conversations: java.util.ArrayList<Any?>
) {
    suspend operator fun invoke() {
        val repository = viewModel.conversationRepository as ConversationRepository
        withContext(repository.dispatcher, DeleteThreadsJob(repository, conversations, null))
    }
}
