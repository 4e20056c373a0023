package app.chat

/**
 * Updates a boolean flag of the conversation thread through the repository.
 */
suspend fun syncConversationCoroutine(repositories: ChatRepositories, refreshAll: Boolean) {
    // refreshAll is passed through unchanged as the thread's flag value.
    repositories.conversationRepository.setThreadEnabledFlag(
        repositories.conversationId,
        refreshAll
    )
}
