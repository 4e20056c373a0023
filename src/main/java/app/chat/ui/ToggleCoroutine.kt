package app.chat.ui

/**
 * Scales the swipe distances by the density of [state], picks the sign from [forward],
 * then runs [swipeCoroutine] inside a child coroutine scope.
 */
suspend fun toggleCoroutine(state: K0.B_2, onDrag: () -> Unit, scope: j3.a_2, animationSpec: u.d_2, forward: Boolean, enabled: Boolean) {
    val direction = if (forward) 1.0f else -1.0f
    val startDistance = swipeStartOffset
    val endDistance = swipeEndOffset
    // Both offsets stay unsigned and the sign travels in direction; e.g. state.a() of 2.0 and a
    // distance of 40 gives 80.
    val startOffset = state.a() * startDistance
    val endOffset = state.a() * endDistance
    // The order changes here: scope becomes onSwiped and onDrag becomes onComplete.
    Y3.z_2.g {
        swipeCoroutine(state, direction, startOffset, endOffset, scope, animationSpec, onDrag, enabled)
    }
}
