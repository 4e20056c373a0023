/*
 * Passes a chat id, message text and time straight to the scheduler's rescheduleMessage.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel

internal suspend fun scheduleMessageJob(viewModel: ScheduledMessagesViewModel, chatId: Long, scheduledText: String, scheduledTime: Long) {
    viewModel.scheduler.rescheduleMessage(chatId, scheduledText, scheduledTime)
}
