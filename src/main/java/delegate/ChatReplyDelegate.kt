/*
 * Keeps one thread's reply target in a StateFlow that callers observe through replyingTo. Writes
 * go to _replyingTo, and currentReplyToId takes the target out, so observers then see null.
 */
package delegate

import app.messages.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the message being replied to in threadId. The target is exposed outside only as a
 * read-only flow (decompiled as app.chat.SearchPositionState).
 */
class ChatReplyDelegate(val threadId: Long) {
    // Starts with no target.
    val _replyingTo = MutableStateFlow<Message?>(null)
    val replyingTo: StateFlow<Message?> = _replyingTo.asStateFlow()

    // Atomically clears the pending target and returns its id, or null when none was set.
    fun currentReplyToId(): Long? {
        // A failed compareAndSet means another thread changed the value, so the loop rereads it.
        // Each target is handed to one caller only.
        while (true) {
            val current = _replyingTo.value
            // When the value is already null, the swap to null succeeds on the first pass and the
            // function returns null.
            if (_replyingTo.compareAndSet(current, null)) return current?.id
        }
    }
}
