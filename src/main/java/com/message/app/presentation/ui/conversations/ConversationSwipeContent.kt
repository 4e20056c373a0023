/*
 * Builds the row inside a conversation's swipe box, binding each ConversationItem callback to the
 * view model with this conversation's thread id. Pin, mute and block pass the negation of the
 * current flag, so each one toggles relative to the state captured when this content was created.
 */
package com.message.app.presentation.ui.conversations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.message.app.domain.model.Conversation
import com.message.app.presentation.viewmodel.ConversationListViewModel

/** Content of a conversation's swipe-to-dismiss box: the conversation row with its actions. */
internal class ConversationSwipeContent(
    private val conversation: Conversation,
    private val onConversationClick: (Long) -> Unit,
    private val viewModel: ConversationListViewModel
) {
    @Composable
    operator fun RowScope.invoke() {
        // The click handler hands the caller only the thread id.
        val onClick = { onConversationClick(conversation.threadId) }
        ConversationItem(
            conversation = conversation,
            onClick = onClick,
            onPin = { viewModel.pin(conversation.threadId, !conversation.isPinned) },
            onMute = { viewModel.mute(conversation.threadId, !conversation.isMuted) },
            onBlock = { viewModel.block(conversation.threadId, !conversation.isBlocked) },
            onDelete = { viewModel.delete(conversation.threadId) }
        )
    }
}
