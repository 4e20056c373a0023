/*
 * Converts a domain message into a database entity field by field and hands it to the message DAO
 * for insertion.
 */
package app.conversation

import app.messages.Message
import com.message.app.data.local.entity.MessageEntity

internal class InsertMessage(
    private val repository: MessageRepository,
    private val message: Message,
) {
    suspend fun run() {
        repository.messageDao.insertMessage(
            MessageEntity(
                id = message.id,
                threadId = message.threadId,
                address = message.address,
                body = message.body,
                timestamp = message.timestamp,
                type = message.type.ordinal,
                status = message.status.ordinal,
                isRead = message.isRead,
                isMms = message.isMms,
                isStarred = message.isStarred,
                contentType = message.contentType,
                subscriptionId = message.subscriptionId,
                reactions = message.reactions,
                isReactionEvent = message.isReactionEvent,
            ),
        )
    }
}
