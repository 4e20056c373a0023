package app.chat

/**
 * Sets an integer state of the conversation thread via the
 * [ConversationRepository].
 */
suspend fun deleteMessageCoroutine(repositories: ChatRepositories, muted: Int) {
    // muted is passed through as the thread state, with no range check.
    repositories.conversationRepository.setThreadState(
        repositories.conversationId,
        muted
    )
}
