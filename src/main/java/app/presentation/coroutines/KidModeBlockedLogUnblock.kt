/*
 * Adds each recipient of a conversation to the kid-mode allowlist, one entry per recipient id.
 */
package app.presentation.coroutines

import app.messages.Conversation
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel
import app.regex.StringUtils

internal suspend fun kidModeBlockedLogUnblock(conversation: Conversation, viewModel: KidModeBlockedLogViewModel) {
    conversation.getRecipientIds().forEach { recipientId ->
        val displayName = if (conversation.getRecipientIds().size == 1 && !StringUtils.isBlank(conversation.getTitle())) conversation.getTitle() else recipientId
        viewModel.kidModeManager.addAllowlistEntry(address = recipientId, displayName = displayName)
    }
}
