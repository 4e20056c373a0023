/*
 * Refreshes launcher shortcuts each time the list of thread ids that
 * ShortcutHelper.isSpecialConversation flags changes, and skips emissions where that list stays
 * the same.
 */
package app.sms

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ShortcutCollectJob(
    private val owner: ConversationShortcutHelper,
) {
    suspend fun run() {
        owner.repository.observeActiveConversations()
            .map { conversations ->
                conversations.filter(ShortcutHelper::isSpecialConversation).map { it.threadId }
            }
            .distinctUntilChanged()
            .collect { owner.refreshShortcuts() }
    }
}
