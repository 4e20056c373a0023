package app.chat.ui

import D.G_2

/**
 * Suspends only as long as scrollState.f(0) does, so launch it from a coroutine.
 */
suspend fun scrollToTop(scrollState: G_2) {
    scrollState.f(0)
}
