/*
 * Suspend action that passes the whole list of thread ids to the repository's updateConversations
 * in a single call, through the conversation list view model.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetConversationsUpdate(
    private val viewModel: ConversationListViewModel,
    private val threadIds: List<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.conversationRepository.updateConversations(threadIds)
    }
}
