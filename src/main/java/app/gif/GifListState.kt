package app.gif

/**
 * What the GIF picker shows: Loading while the first page of a query loads, ReadyState with the
 * pages loaded so far, or ErrorState with the string id of the failure.
 */
sealed interface GifListState {
    data object Loading : GifListState
}

data class ErrorState(val error: Int) : GifListState
