package app.conversation

/**
 * Applies quarantine updates to messages and conversations in Room, then lists quarantined thread IDs.
 */
suspend fun GetQuarantinedThreadIdsJob(repository: ConversationRepository): List<Long> {
    repository.messageDao.applyQuarantine()
    repository.conversationDao.applyQuarantine()
    // The id list is read only after both updates have run.
    return repository.conversationDao.getQuarantinedThreadIds()
}
