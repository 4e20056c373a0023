/*
 * Stores one received message and creates or updates its conversation through the DAOs that the
 * SmsReceiver exposes. The reaction check runs first and the conversation is written next. The
 * message is inserted last, so its thread already exists.
 */
package app.sms

import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.service.SmsReceiver

class ReceiveMessageJob(
    private val receiver: SmsReceiver,
    private val threadId: Long,
    private val body: String,
    private val timestamp: Long,
    private val address: String,
    private val isIncoming: Boolean,
    private val isArchived: Boolean,
    private val title: String,
    private val message: MessageEntity,
) {
    suspend fun run(): Boolean {
        val reaction = receiver.reactionIngest.ingestReaction(threadId, body)
        // The reaction result doubles as the read flag, so a message ingested as a reaction is
        // stored as already read, and run returns the same value.
        val isRead = reaction

        val existingConversation = receiver.conversationDao.getConversation(threadId)
        if (existingConversation == null) {
            // A new thread starts with one message and one unread, and lastContactedAt is set to
            // now only for incoming messages.
            receiver.conversationDao.insertConversation(
                ConversationEntity(
                    threadId = threadId,
                    recipientIds = title,
                    snippet = body,
                    date = timestamp,
                    msgCount = 1,
                    unreadCount = 1,
                    isQuarantined = isIncoming,
                    isKidBlocked = isArchived,
                    senderAddress = address,
                    lastContactedAt = if (isIncoming) System.currentTimeMillis() else 0L,
                )
            )
        } else {
            receiver.conversationDao.updateConversationSettings(body, timestamp, 1, address, false, threadId)
            // This acts only when the stored flag differs. Incoming quarantines the thread with the
            // time; otherwise quarantine is cleared.
            if (existingConversation.isQuarantined != isIncoming) {
                if (isIncoming) {
                    receiver.conversationDao.markQuarantined(threadId, System.currentTimeMillis())
                } else {
                    receiver.conversationDao.updateQuarantineStatus(threadId, false)
                }
            }
            // The kid-blocked flag is written only when it differs from the stored value.
            if (existingConversation.isKidBlocked != isArchived) {
                receiver.conversationDao.updateKidBlocked(threadId, isArchived)
            }
        }

        receiver.messageDao.insertMessage(message.copy(isRead = isRead))
        return reaction
    }
}
