/*
 * Removes one thread's messages, draft and parts from Room and marks its conversation deleted. It
 * then drops the thread's notification and shortcuts before deleting its system-provider rows.
 */
package app.conversation

import android.provider.Telephony
import android.util.Log

/**
 * Delete thread: removes Room rows first, then system provider (best-effort).
 */
suspend fun DeleteThreadJob(repository: ConversationRepository, threadId: Long) {
    repository.messageDao.deleteByThreadId(threadId)
    repository.draftDao.deleteDraftByThreadId(threadId)
    repository.partDao.deletePartsByThreadId(threadId)
    repository.conversationDao.markDeleted(threadId)
    repository.cancelNotification(threadId)
    repository.removeShortcuts(threadId)
    // Any exception here is only logged, so the Room changes above stay even if the provider
    // refuses the write.
    try {
        repository.context.contentResolver.delete(Telephony.Sms.CONTENT_URI, "thread_id = ?", arrayOf(threadId.toString()))
        repository.context.contentResolver.delete(Telephony.Mms.CONTENT_URI, "thread_id = ?", arrayOf(threadId.toString()))
    } catch (e: Exception) {
        Log.w("ConversationRepo", "System provider write failed (may not be default SMS app)", e)
    }
}
