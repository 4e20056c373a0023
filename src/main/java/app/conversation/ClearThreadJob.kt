package app.conversation

/**
 * Clear thread in Room.
 */
suspend fun ClearThreadJob(repository: MessageRepository, threadId: Long) {
    // Room only; no system provider write is made here.
    repository.messageDao.clearThread(threadId)
}
