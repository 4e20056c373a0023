/*
 * Marks the listed conversations deleted in one Room call, then, per thread, clears the
 * notification and shortcuts and deletes the provider SMS and MMS rows.
 */
package app.conversation

import android.provider.Telephony

/**
 * Bulk delete threads: Room first, then system provider (best-effort).
 */
suspend fun DeleteThreadsJob(repository: ConversationRepository, threadIds: List<Long>) {
    repository.conversationDao.markDeletedByThreadIds(threadIds)
    for (threadId in threadIds) {
        repository.cancelNotification(threadId)
        repository.removeShortcuts(threadId)
    }
    for (threadId in threadIds) {
        // A try per thread means a failure skips only that thread, and an SMS failure also skips
        // its MMS delete.
        try {
            repository.context.contentResolver.delete(Telephony.Sms.CONTENT_URI, "thread_id = ?", arrayOf(threadId.toString()))
            repository.context.contentResolver.delete(Telephony.Mms.CONTENT_URI, "thread_id = ?", arrayOf(threadId.toString()))
        } catch (e: Exception) {
            // Best-effort; failures are ignored.
        }
    }
}
