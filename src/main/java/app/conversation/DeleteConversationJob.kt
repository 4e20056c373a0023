package app.conversation

/**
 * Delete conversation in Room: messages first, then the thread state.
 */
suspend fun DeleteConversationJob(repository: ConversationRepository, threadId: Long) {
    // Messages go before the thread reset and row delete; Room only.
    repository.messageDao.deleteAllInThread(threadId)
    repository.conversationDao.resetThread(threadId)
    repository.conversationDao.deleteConversation(threadId)
}
