package app.conversation

import com.message.app.data.repository.MessageRepositoryImpl as MessageRepository
import app.messages.Message as UiMessage
import com.message.app.data.local.mapper.toDomain as toUiMessage
internal class LoadDeletedMessages(
    private val repository: MessageRepository,
) {
    suspend fun run(): List<UiMessage> {
        // Every deleted row is mapped; no rows give an empty list.
        return repository.messageDao.getDeletedMessages().map { it.toUiMessage() }
    }
}
