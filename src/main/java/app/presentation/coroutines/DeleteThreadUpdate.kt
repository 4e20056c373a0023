/*
 * Suspend action, invoked with a coroutine scope, that deletes one thread by id through the
 * conversation list view model's repository.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

internal class DeleteThreadUpdate(
    private val viewModel: ConversationListViewModel,
    private val threadId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.conversationRepository.deleteThread(threadId)
    }
}
