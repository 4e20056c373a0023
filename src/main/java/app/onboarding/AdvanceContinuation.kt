package app.onboarding

/**
 * Coroutine block that scrolls the pager to the page after the current one.
 */
fun advanceToNextPage(pagerState: H.e_2): suspend Y3.x_2.() -> Unit = {
    H.G_2.g(pagerState, pagerState.j() + 1)
}
