/*
 * Deletes the thread's conversation from the repository, then cancels that thread's notification
 * through the view model.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

internal suspend fun cancelThreadNotificationCoroutine(
    viewModel: ConversationListViewModel,
    threadId: Long,
) {
    viewModel.conversationRepository.delete(threadId)
    viewModel.cancelThreadNotification(threadId)
}
