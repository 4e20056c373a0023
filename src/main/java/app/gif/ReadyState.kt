package app.gif

/**
 * Equality compares all three fields, with gifs compared by list contents.
 */
data class ReadyState(
    val gifs: List<Any>,
    val endReached: Boolean,
    val appending: Boolean,
) : GifListState {
    // Reported under the short state name
    override fun toString(): String =
        "Ready(gifs=$gifs, endReached=$endReached, appending=$appending)"
}
