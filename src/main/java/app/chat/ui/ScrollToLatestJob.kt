package app.chat.ui

import app.chat.SearchScrollTarget
import androidx.compose.runtime.State

/**
 * Scrolls to the search target's message when its index lies within the list.
 */
internal suspend fun ScrollToLatestJob(scroller: ScrollStateHolder, listState: State<SearchScrollTarget?>, scrollTarget: ListStateHolder) {
    // A null target means there is nothing to seek.
    val seekIndex = listState.value?.messageIndex ?: return
    // Out-of-range indices are skipped, e.g. 5 when count() is 5.
    if (seekIndex !in 0 until scrollTarget.count()) return
    scroller.scrollTo(seekIndex)
}
