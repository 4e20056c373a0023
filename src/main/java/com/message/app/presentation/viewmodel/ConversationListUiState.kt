/*
 * Closed set of conversation-list states: loading, an error with its message, or success holding
 * the conversations plus sync flag, sort order and category filter.
 */
package com.message.app.presentation.viewmodel

import com.message.app.domain.model.Conversation
import kotlinx.collections.immutable.ImmutableList

sealed interface ConversationListUiState {
    data object Loading : ConversationListUiState
    /**
     * Defaults: not syncing, Recent order and ALL categories.
     */
    data class Success(
        val conversations: ImmutableList<Conversation>,
        val isSyncing: Boolean = false,
        val sortOrder: ConversationSortOrder = ConversationSortOrder.Recent,
        val categoryFilter: CategoryFilter = CategoryFilter.ALL
    ) : ConversationListUiState
    data class Error(val message: String) : ConversationListUiState
}
