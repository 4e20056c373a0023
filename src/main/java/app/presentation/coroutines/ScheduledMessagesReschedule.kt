/*
 * Cancels the pending alarm for a scheduled message, then sets its stored status to 2 through the
 * scheduled-message DAO.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel

internal suspend fun scheduledMessagesReschedule(viewModel: ScheduledMessagesViewModel, messageId: Long) {
    viewModel.scheduler.cancelAlarm(messageId)
    viewModel.scheduler.scheduledMessageDao.updateStatus(id = messageId, status = 2)
}
