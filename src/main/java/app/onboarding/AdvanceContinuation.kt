package app.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that scrolls the pager to the page after the current one.
 */
fun advanceToNextPage(pagerState: PagerState): suspend CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
