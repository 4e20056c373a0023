/*
 * Loads the next page of GIF search results and appends it to a ready list kept in shared Compose
 * state. It first publishes an appending flag, then fetches on the IO dispatcher using the current
 * filter text and the number of items already held as the offset. Finally it replaces the state
 * with the merged list or with an end-reached marker.
 */
package app.gif

import androidx.compose.runtime.MutableState as MutableState2
import androidx.compose.runtime.State as ReadableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestionFilterCollector(
    private val suggestionsEnabled: ReadableState<Boolean>,
    private val stateProperty: MutableState2<Any?>,
    private val filterCollectionState: MutableState2<String>
) {
    suspend fun collect() {
        // Early return if suggestions are disabled
        if (!suggestionsEnabled.value) return

        // 1. Validation: Get the current state and ensure it is in Ready mode
        val currentState = stateProperty.value
        // Any state that is not a ReadyState ends the call with nothing changed.
        val readyState = (currentState as? ReadyState) ?: return

        // 2. Update State: mark the list as appending
        stateProperty.value = readyState.copy(appending = true)

        val currentQuery = filterCollectionState.value
        // The offset equals the count already loaded; with 40 items held, results are requested
        // from 40 on.
        val offset = readyState.gifs.size

        val result = withContext(Dispatchers.IO) {
            GifSearchFetcher(currentQuery, offset, null).invokeSuspend(Unit)
        }

        val newState = when (result) {
            is GifLoadSuccess -> {
                val lastItems = readyState.gifs
                val newItems = lastItems + result.items
                // A page shorter than 20 items marks the end, so 20 returned items keep paging
                // open while 19 close it.
                ReadyState(
                    gifs = newItems,
                    endReached = result.items.size < 20,
                    appending = false
                )
            }
            is GifLoadError -> {
                // A failed fetch keeps the items already loaded but stops further paging.
                readyState.copy(endReached = true, appending = false)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        stateProperty.value = newState
    }
}
