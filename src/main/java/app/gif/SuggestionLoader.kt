/*
 * Runs a fresh GIF search for the current suggestion text. It waits briefly when the text is not
 * blank, shows a loading state, fetches the first page on the IO dispatcher, stores a ready or
 * error state and scrolls the grid back to the top.
 */
package app.gif

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState as SuggestionRepository
import androidx.compose.runtime.MutableState as MutableState2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SuggestionLoader(
    private val repository: SuggestionRepository,
    private val suggestionsState: MutableState2<String>,
    private val loadingState: MutableState2<Any?>
) {
    suspend fun load() {
        // Debounce non-blank queries.
        if (!suggestionsState.value.isBlank()) {
            delay(400)
        }

        loadingState.value = GifListState.Loading // Show loading state
        // The query is read after the wait, so text typed during the delay is what gets searched.
        val debouncedQuery = suggestionsState.value

        val result = withContext(Dispatchers.IO) {
            // A new search starts at offset 0.
            GifSearchFetcher(debouncedQuery, 0, null).invokeSuspend(Unit)
        }

        loadingState.value = when (result) {
            is GifLoadSuccess -> ReadyState(
                gifs = result.items,
                endReached = result.items.size < 20,
                appending = false
            )
            is GifLoadError -> ErrorState(result.error)
            else -> throw NoWhenBranchMatchedException()
        }

        repository.scrollToItem(0)
    }
}
