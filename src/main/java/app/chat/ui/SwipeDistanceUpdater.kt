package app.chat.ui

import kotlin.jvm.internal.Ref

class SwipeDistanceUpdater(
    private val animatable: Float,
    private val shouldAnimate: Ref.FloatRef
) : Function2<Any?, Any?, Unit> {

    override fun invoke(updateGraphics: Any?, swipeProgress: Any?): Unit {
        val animation = updateGraphics as K0.q_2
        val scaledProgress = (swipeProgress as Float) * animatable
        // Only movement in the positive direction is taken and consumed
        if (scaledProgress > 0.0f) {
            shouldAnimate.element = scaledProgress
            animation.a()
        }
    }
}
