/*
 * Loads a message by the given id and acts only if it exists and has no deletedTimestamp. In that
 * case it counts the messages after it, records the id in pendingAction and posts a
 * SearchScrollTarget to errorMessage. A missing or deleted message leaves all session state
 * untouched.
 */
package app.chat

import app.conversation.CountMessagesAfter
import app.conversation.LinkPreviewRepository2
import app.conversation.LoadMessageById
import app.messages.Message
import kotlinx.coroutines.withContext

class FetchCountCoroutine(
    private val session: ChatState,
    private val conversationId: Long
) {
    suspend operator fun invoke() {
        val repo = session.messages as LinkPreviewRepository2
        val msg = withContext(repo.dispatcher) {
            LoadMessageById(repo, conversationId)()
        } as Message?
        if (msg != null && msg.deletedTimestamp == null) {
            val count = (withContext(repo.dispatcher) {
                CountMessagesAfter(repo, session.conversationId, conversationId)()
            } as Number).toInt()
            // pendingAction is set before the target is posted, so it already holds the id when
            // the new target appears.
            session.pendingAction.value = conversationId
            val result = SearchScrollTarget(count = count, requestId = ++session.pendingCount)
            session.errorMessage.value = result
        }
    }
}
