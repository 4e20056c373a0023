/*
 * Search state; hasSearched tells an empty result apart from no search yet.
 */
package com.message.app.presentation.viewmodel

import com.message.app.domain.model.Message

data class SearchUiState(
    val query: String = "",
    val results: List<Message> = emptyList(),
    val isSearching: Boolean = false,
    val hasSearched: Boolean = false
)
