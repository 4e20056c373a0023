/*
 * Toggles an emoji in a message's comma-separated reactions and saves the result. It then sends a
 * quoted text summary to the conversation's recipients in the send delegate's scope, without
 * waiting for the send.
 */
package app.presentation.coroutines

import app.reactions.ReactionText
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

suspend fun messageReactionToggle(viewModel: ChatViewModel, messageId: Long, emoji: String) {
    val sendDelegate = viewModel.sendDelegate
    val repository = viewModel.messageRepository
    // A missing message returns with nothing written.
    val message = repository.getMessage(messageId) ?: return
    val targetBody = message.body
    val currentReactions = message.reactions
    // Blank entries drop out, so "a,,b" gives [a, b]; a null value starts an empty list.
    val reactions = currentReactions?.split(",")?.filter { it.isNotBlank() }?.toMutableList() ?: mutableListOf()
    val hasExisting = reactions.contains(emoji)
    if (hasExisting) reactions.remove(emoji) else reactions.add(emoji)
    // An emptied list is stored as null, not as an empty string.
    val newReactionsString = reactions.takeIf { it.isNotEmpty() }?.joinToString(",")
    repository.setReactions(messageId, newReactionsString)
    val conversation = viewModel.uiState.value.conversation
    if (conversation != null && conversation.recipientIds.isNotEmpty()) {
        // A blank body sends nothing, though the reaction is already saved.
        val summary = buildReactionSummary(targetBody, hasExisting, emoji) ?: return
        sendDelegate.scope.launch {
            sendDelegate.sendReaction(
                toRecipients = conversation.recipientIds.map { it.toString() },
                body = summary,
                conversation = conversation,
            )
        }
    }
}

private fun buildReactionSummary(targetBody: String, removed: Boolean, emoji: String): String? {
    var quoted = targetBody.trim()
    if (quoted.isBlank()) return null
    // A body over 100 characters keeps its first 100, or 99 if the last is a high surrogate, and
    // gains an ellipsis.
    if (quoted.length > 100) {
        val head = quoted.take(100)
        // don't cut a surrogate pair in half
        quoted = (if (head.isNotEmpty() && Character.isHighSurrogate(head.last())) head.dropLast(1) else head) + "\u2026"
    }
    val verb = ReactionText.verbs.entries.firstOrNull { it.value == emoji }?.key
    val removalName = ReactionText.removalNames.entries.firstOrNull { it.value == emoji }?.key
    // A removal uses the removal name when one is mapped; an addition uses the mapped verb;
    // otherwise the raw emoji is quoted.
    return when {
        removed && removalName != null -> "Removed " + removalName + " from \u201c" + quoted + "\u201d"
        removed -> "Removed " + emoji + " from \u201c" + quoted + "\u201d"
        verb != null -> verb + " \u201c" + quoted + "\u201d"
        else -> "Reacted " + emoji + " to \u201c" + quoted + "\u201d"
    }
}
