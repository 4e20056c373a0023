package app.conversation

internal class SetThreadFlag(
    private val repository: ConversationRepository,
    private val threadId: Long,
    private val private: Boolean,
) {
    suspend fun run() {
        // Sets or clears the private flag for this one thread.
        repository.conversationDao.updatePrivate(threadId, private)
    }
}
