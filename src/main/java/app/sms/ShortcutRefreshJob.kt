/*
 * Refreshes launcher shortcuts when the active thread id list changes, but only once it has stayed
 * unchanged for 500 ms, so a burst of database updates causes one refresh.
 */
package app.sms

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ShortcutRefreshJob(
    private val owner: ConversationShortcutHelper,
) {
    @OptIn(FlowPreview::class)
    suspend fun run() {
        owner.repository.observeActiveConversations()
            .map { conversations -> conversations.map { it.threadId } }
            .distinctUntilChanged()
            .debounce(500L)
            .collect { owner.refreshShortcuts() }
    }
}
