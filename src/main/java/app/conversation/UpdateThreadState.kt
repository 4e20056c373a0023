/*
 * Stores a thread's in-call state first, then cancels that thread's notification only when the
 * state is true; false leaves notifications untouched.
 */
package app.conversation

internal class UpdateThreadState(
    private val repository: ConversationRepository,
    private val threadId: Long,
    private val inCall: Boolean,
) {
    suspend fun run() {
        repository.conversationDao.updateInCall(
            threadId = threadId,
            inCall = inCall,
        )
        if (inCall) {
            repository.cancelNotification(threadId)
        }
    }
}
