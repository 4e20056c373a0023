package app.chat.ui

import D.G_2

/**
 * Passes position 0 to [G_2.f] for [state].
 */
suspend fun refreshCoroutine2(state: G_2) {
    // The position is always 0 here; no argument selects another.
    G_2.f(state, 0)
}
