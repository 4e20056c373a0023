package app.chat.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems

@Composable
fun FullscreenScrollEffect(
    itemCount: LazyPagingItems<*>,
    pagerState: LazyListState,
    isLoading: MutableState<Boolean>,
) {
    // Keys are the state objects, not isLoading.value, so a change in loading alone does not rerun
    // this effect.
    LaunchedEffect(
        itemCount,
        pagerState,
        isLoading,
    ) {
        // Return to the first item only while the list is already at or near it
        if (
            itemCount.itemCount > 0
            && !isLoading.value
            && pagerState.firstVisibleItemIndex <= 1
        ) {
            pagerState.animateScrollToItem(0)
        }
    }
}
