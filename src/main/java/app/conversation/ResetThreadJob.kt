package app.conversation

/**
 * Reset thread: Room only.
 */
suspend fun ResetThreadJob(repository: MessageRepository, threadId: Long) {
    // Room only; unlike the delete jobs, no provider write is made.
    repository.messageDao.resetThread(threadId)
}
