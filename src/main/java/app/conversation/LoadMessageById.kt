/*
 * Looks up one message by id and maps it to the UI model; if the DAO returns null, the safe call
 * returns null without mapping.
 */
package app.conversation

import com.message.app.data.repository.MessageRepositoryImpl as MessageRepository
import app.messages.Message as UiMessage
import com.message.app.data.local.mapper.toDomain as toUiMessage
internal class LoadMessageById(
    private val repository: MessageRepository,
    private val messageId: Long,
) {
    suspend fun run(): UiMessage? {
        return repository.messageDao
            .getMessage(messageId)
            ?.toUiMessage()
    }
}
