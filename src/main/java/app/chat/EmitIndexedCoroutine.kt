/*
 * Emits a scroll target for the message at ids[index]. It counts the messages after it in the
 * session's conversation on the repository dispatcher, then posts a SearchScrollTarget with a
 * freshly incremented requestId to errorMessage.
 */
package app.chat

import app.conversation.CountMessagesAfter
import app.conversation.LinkPreviewRepository2
import kotlinx.coroutines.withContext

class EmitIndexedCoroutine(
    private val session: ChatState,
    private val ids: List<Long>,
    private val index: Int
) {
    suspend operator fun invoke() {
        val liveData = session.errorMessage
        // index must lie within ids, otherwise this throws before any query runs.
        val messageId = ids[index]
        val repo = session.messages as LinkPreviewRepository2
        val count = (withContext(repo.dispatcher) {
            CountMessagesAfter(repo, session.conversationId, messageId)()
        } as Number).toInt()
        val result = SearchScrollTarget(count = count, requestId = ++session.pendingCount)
        liveData.value = result
    }
}
