package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** Cancels the alarm of a scheduled message and stores status 2 for it. */
class ScheduleSend(
    val viewModel: ChatViewModel,
    val sendTime: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(chatType: CoroutineScope) {
        val scheduler = viewModel.scheduledSendScheduler
        // sendTime keys both the alarm and the stored row; the alarm is cancelled before the
        // status changes.
        scheduler.cancelAlarm(sendTime)
        scheduler.scheduledMessageDao.updateStatus(sendTime, 2)
    }
}
