package app.conversation

/**
 * Set thread timestamp in Room.
 */
suspend fun SetThreadTimestampJob(repository: MessageRepository, threadId: Long, dateMs: Long) {
    // Room only; the system provider is not updated.
    repository.messageDao.updateTimestamp(threadId, dateMs)
}
