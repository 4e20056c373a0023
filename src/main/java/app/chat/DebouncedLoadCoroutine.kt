/*
 * Waits 250 ms, searches the session's conversation for the query on the repository's dispatcher,
 * and publishes the matching ids to uiState. It then posts to errorMessage a SearchScrollTarget
 * built from the count of messages after the id picked by l_2.R, or clears errorMessage when that
 * gives null.
 */
package app.chat

import app.conversation.CountMessagesAfter
import app.conversation.LinkPreviewRepository2
import app.conversation.SearchMessagesJob2
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import w3.l_2

/**
 * Coroutine: waits 250 ms, searches the conversation and emits a scroll target for a hit.
 */
internal class DebouncedLoadCoroutine(
    private val session: ChatState,
    private val query: String?,
) {
    suspend operator fun invoke() {
        // delay is cancellable, so cancelling this job within the 250 ms skips the search
        // entirely.
        delay(250L)
        val repo = session.messageRepository as LinkPreviewRepository2
        val messages = withContext(repo.dispatcher) {
            SearchMessagesJob2(session.conversationId, repo, query)()
        } as List<Long>
        session.uiState.value = messages
        session.uploadProgress.value = 0
        val lastId = l_2.R(messages) as Long?
        if (lastId == null) {
            session.errorMessage.value = null
        } else {
            val count = (withContext(repo.dispatcher) {
                CountMessagesAfter(repo, session.conversationId, lastId)()
            } as Number).toInt()
            // The pre-increment gives every emitted target a new requestId, even when the count
            // repeats.
            val result = SearchScrollTarget(count = count, requestId = ++session.pendingCount)
            session.errorMessage.value = result
        }
    }
}
