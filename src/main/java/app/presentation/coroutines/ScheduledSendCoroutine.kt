/*
 * Passes a send time and delay to the chat view model's scheduledSendScheduler.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel

class ScheduledSendCoroutine(
) {
    // Send scheduled message
    suspend fun scheduleSend(viewModel: ChatViewModel, scheduledTime: Long, delayMillis: Long) {
        val core = viewModel.scheduledSendScheduler
        // Both values pass through unchanged, without validation.
        core.updateScheduledTime(scheduledTime, delayMillis)
    }
}
