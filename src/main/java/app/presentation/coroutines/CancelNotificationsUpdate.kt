package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

/** Deletes the conversations, then cancels the notification of each thread. */
internal class CancelNotificationsUpdate(
    private val viewModel: ConversationListViewModel,
    private val threadIds: List<Long>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.conversationRepository.deleteAll(threadIds)
        // Runs only after deleteAll returns; if it throws, no thread's notification is
        // cancelled.
        threadIds.forEach { viewModel.cancelThreadNotification(it) }
    }
}
