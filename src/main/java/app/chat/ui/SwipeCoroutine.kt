package app.chat.ui

/**
 * Runs [swipeBody] on [target], handing it the coroutine scope this is called in.
 */
suspend fun Y3.x_2.swipeCoroutine(
    target: K0.B_2,
    direction: Float,
    startOffset: Float,
    endOffset: Float,
    onSwiped: j3.a_2,
    animationSpec: u.d_2,
    onComplete: () -> Unit,
    enabled: Boolean
) {
    // The receiver scope goes first and null last; the other arguments keep this function's order.
    app.presentation.coroutines.T1_2.d(target, swipeBody(this, direction, startOffset, endOffset, onSwiped, animationSpec, onComplete, enabled, null))
}
