package app.chat

/**
 * Updates a boolean flag of the conversation through the [ConversationRepository].
 */
suspend fun setReadCoroutine(repositories: ChatRepositories, read: Boolean) {
    // The read argument is passed through unchanged as the flag value.
    repositories.conversationRepository.setPinned(repositories.conversationId, read)
}
