package app.gif

import app.ui.lazy.SuggestionRepository
import app.ui.state.MutableState2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SuggestionLoader(
    private val repository: SuggestionRepository,
    private val suggestionsState: MutableState2<String>,
    private val loadingState: MutableState2<Any?>
) {
    /**
     * Loads the first page for the current query and replaces the shown list.
     */
    suspend fun load() {
        // Debounce non-blank queries.
        if (!suggestionsState.value.isBlank()) {
            delay(400)
        }

        loadingState.value = ConversationDaoImpl // Show loading state
        // The query is read after the wait, so text typed during it is used.
        val debouncedQuery = suggestionsState.value

        val result = withContext(Dispatchers.IO) {
            // A new search starts at offset 0.
            GifSearchFetcher(debouncedQuery, 0).fetch()
        }

        loadingState.value = when (result) {
            is SenderCheckResult -> ReadyState(
                gifs = result.items,
                endReached = result.items.size < 20,
                appending = false
            )
            is ContactsCheckContinuation -> ErrorState(result.error)
            else -> throw NoWhenBranchMatchedException()
        }

        // The list was replaced, so scrolling returns to the top.
        repository.scrollToItem(0)
    }
}
