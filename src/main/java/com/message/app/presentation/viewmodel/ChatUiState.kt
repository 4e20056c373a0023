/*
 * Immutable snapshot of one chat screen: an optional conversation, its messages, a loading flag
 * and an optional error text.
 */
package com.message.app.presentation.viewmodel

import com.message.app.domain.model.Conversation
import com.message.app.domain.model.Message
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults describe the starting state: loading, no conversation, no messages, no error.
 */
data class ChatUiState(
    val conversation: Conversation? = null,
    val messages: ImmutableList<Message> = persistentListOf(),
    val isLoading: Boolean = true,
    val error: String? = null
)
