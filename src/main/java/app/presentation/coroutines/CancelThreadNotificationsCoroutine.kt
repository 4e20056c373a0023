/*
 * Calls the repository's markAllRead, then cancels the notification of each listed thread, turning
 * each Number id into a Long with toLong.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import java.util.ArrayList

internal suspend fun cancelThreadNotificationsCoroutine(
    viewModel: ConversationListViewModel,
    threadIds: ArrayList<Number>,
) {
    viewModel.conversationRepository.markAllRead()
    threadIds.forEach { viewModel.cancelThreadNotification(it.toLong()) }
}
