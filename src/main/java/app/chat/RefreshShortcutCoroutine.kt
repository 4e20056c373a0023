package app.chat

import app.sms.NotificationHelper

/**
 * Removes the conversation record and cancels its notification for a
 * conversation thread.
 */
suspend fun refreshShortcutCoroutine(repositories: ChatRepositories) {
    // Delete from the local DB
    repositories.conversationRepository.deleteConversation(repositories.conversationId)
    // Cancel any posted notification for this conversation
    try {
        // A SecurityException is swallowed, so the record stays deleted even if its notification
        // remains posted.
        NotificationHelper.cancelConversationNotification(
            repositories.appContext,
            repositories.conversationId
        )
    } catch (e: SecurityException) {
        // Notification could not be cancelled; ignored.
    }
}
