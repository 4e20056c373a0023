/*
 * Runs search within one thread and turns its outcome into scroll requests. launchSearch waits,
 * fetches matching message ids from the repository, publishes them with the index reset to 0, and
 * targets the first hit. jumpToMessage and scrollToResult each target a single message. Every
 * target pairs countMessagesAfter, the number of messages after the chosen one in this thread,
 * with the next value of the shared requestCount. All work runs in the supplied scope, so
 * cancelling that scope stops pending searches and jumps.
 */
package delegate

import app.chat.SearchScrollTarget
import com.message.app.domain.repository.MessageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Search inside one conversation (decompiled as app.chat.ChatState with DebouncedLoadCoroutine and
 * FetchCountCoroutine). Each mutable flow is paired with a read-only view that observers read from.
 */
class ChatSearchDelegate(
    private val scope: CoroutineScope,
    private val messageRepository: MessageRepository,
    val threadId: Long,
) {
    // Non-observable search state
    var requestCount: Int = 0
    var searchJob: Job? = null

    val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()
    val _results = MutableStateFlow<List<Long>>(emptyList())
    val results: StateFlow<List<Long>> = _results.asStateFlow()
    /**
     * Position within results of the hit being shown; launchSearch sets it back to 0 for every new
     * result list.
     */
    val _currentIndex = MutableStateFlow(0)
    val currentIndex: StateFlow<Int> = _currentIndex.asStateFlow()
    /**
     * Starts as null, so nothing is scrolled when the screen opens.
     */
    val _scrollPosition = MutableStateFlow<SearchScrollTarget?>(null)
    val scrollPosition: StateFlow<SearchScrollTarget?> = _scrollPosition.asStateFlow()
    /**
     * Within this class only jumpToMessage writes it, after the message is found and not deleted,
     * and nothing here resets it.
     */
    val _jumpedMessageId = MutableStateFlow<Long?>(null)
    val jumpedMessageId: StateFlow<Long?> = _jumpedMessageId.asStateFlow()

    // Waits 250 ms, searches the conversation and emits a scroll target for the first hit.
    fun launchSearch(query: String): Job = scope.launch {
        // A job cancelled during this wait stops here before any search runs.
        delay(250L)
        // An empty result list reaches the null branch below, which clears any earlier scroll
        // target.
        val messages = messageRepository.searchInThread(threadId, query)
        // The hit list and index are published before the scroll count is computed.
        _results.value = messages
        _currentIndex.value = 0
        val firstId = messages.firstOrNull()
        if (firstId == null) {
            _scrollPosition.value = null
        } else {
            // The count becomes the target's position: a first hit with 3 messages after it gives
            // SearchScrollTarget(3, requestCount + 1).
            val count = messageRepository.countMessagesAfter(threadId, firstId)
            _scrollPosition.value = SearchScrollTarget(count, ++requestCount)
        }
    }

    // Emits a scroll target for messageId. It is skipped when that message is missing or deleted.
    fun jumpToMessage(messageId: Long) {
        scope.launch {
            val msg = messageRepository.getMessage(messageId)
            if (msg != null && msg.deletedTimestamp == null) {
                val count = messageRepository.countMessagesAfter(threadId, messageId)
                _jumpedMessageId.value = messageId
                // The pre-increment gives every emission a new requestId, so equal counts still
                // differ.
                _scrollPosition.value = SearchScrollTarget(count, ++requestCount)
            }
        }
    }

    /**
     * Uses the list and index passed in, not the flows. An index outside the list, such as 5 for
     * three results, returns before anything launches, so no target is emitted.
     */
    fun scrollToResult(results: List<Long>, index: Int) {
        val messageId = results.getOrNull(index) ?: return
        scope.launch {
            val count = messageRepository.countMessagesAfter(threadId, messageId)
            _scrollPosition.value = SearchScrollTarget(count, ++requestCount)
        }
    }
}
