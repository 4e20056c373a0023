package app.conversation

internal class LoadMessageById(
    private val repository: MessageRepository,
    private val messageId: Long,
) {
    suspend fun run(): UiMessage? {
        return repository.messageDao
            .getMessageById(messageId)
            ?.toUiMessage()
    }
}
