package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import com.message.app.service.NotificationActionReceiver

/**
 * Deletes a conversation thread on behalf of a notification action,
 * off the main thread, and then dismisses that conversation's
 * notification.
 */
internal class NotificationActionJob(
    private val receiver: NotificationActionReceiver,
    private val threadId: Long,
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            // If deleteThread throws, the notification stays in place, but the broadcast result is
            // still finished.
            receiver.conversationRepository.deleteThread(threadId)
            // Dismiss the conversation's notification from the notification shade.
            receiver.notificationHelper.cancelConversationNotification(context, threadId)
        } finally {
            pendingResult.finish()
        }
    }
}
