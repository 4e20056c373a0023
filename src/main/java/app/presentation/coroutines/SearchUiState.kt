/*
 * Pairs the current search query with the state of its results.
 */
package app.presentation.coroutines

data class SearchUiState(
    val query: String,
    val resultsState: SearchResultsState
)
