package app.chat

/**
 * Updates a string value of the conversation thread via the
 * [ConversationRepository].
 */
suspend fun sendMediaCoroutine(repositories: ChatRepositories, pinned: String) {
    // pinned is written unchanged as the thread's string value.
    repositories.conversationRepository.updateString(
        repositories.conversationId,
        pinned
    )
}
