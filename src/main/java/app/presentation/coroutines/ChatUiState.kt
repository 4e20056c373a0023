/*
 * Chat screen state: optional conversation, a loading flag that starts true, and an optional error
 * message.
 */
package app.presentation.coroutines

import app.messages.Conversation

data class ChatUiState(
    val conversation: Conversation? = null,
    val isLoading: Boolean = true,
    val error: String? = null,
)
