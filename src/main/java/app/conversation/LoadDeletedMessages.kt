package app.conversation

internal class LoadDeletedMessages(
    private val repository: MessageRepository,
) {
    suspend fun run(): List<UiMessage> {
        // Every deleted row is mapped; no rows give an empty list.
        return repository.messageDao.getDeletedMessages().map { it.toUiMessage() }
    }
}
