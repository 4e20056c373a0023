/*
 * Applies a notification action to a conversation by running UpdateLongPairAction on the
 * repository's IO dispatcher with the thread id and timestamp. It then finishes the broadcast's
 * pending result.
 */
package app.sms

import android.content.BroadcastReceiver
import app.conversation.ConversationRepositoryImpl
import app.conversation.UpdateLongPairAction
import com.message.app.service.NotificationActionReceiver
import kotlinx.coroutines.withContext

class ConversationActionJob(
    private val receiver: NotificationActionReceiver,
    private val threadId: Long,
    private val untilTimestamp: Long,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            // The cast is needed to reach the implementation's dispatcher. Any other repository
            // type throws here, and finally still releases the broadcast.
            val repository = receiver.conversationRepository as ConversationRepositoryImpl
            withContext(repository.ioDispatcher, UpdateLongPairAction(repository, threadId, untilTimestamp, null))
        } finally {
            pendingResult.finish()
        }
    }
}
