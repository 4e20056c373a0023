package app.chat

/**
 * Updates the display name for a conversation thread via the
 * [ConversationRepository].
 */
suspend fun sendTextCoroutine(repositories: ChatRepositories, title: String) {
    // title is stored as given, with no trimming or blank check.
    repositories.conversationRepository.renameThread(
        repositories.conversationId,
        title
    )
}
