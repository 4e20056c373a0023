package app.chat.ui

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

/** Does nothing when [skipDelay] is set; otherwise waits [delayUnit] × 30 ms
 *  and then springs the animatable to 1f. */
class DelayedFadeIn(
    private val skipDelay: Boolean,
    private val delayUnit: Int,
    private val animatable: androidx.compose.animation.core.Animatable<Float, AnimationVector1D>,
) {
    suspend fun run() {
        if (skipDelay) return
        // Staggered start: 30 ms per step.
        val delayMs = delayUnit * 30L
        kotlinx.coroutines.delay(delayMs)
        // A damping ratio of 0.5 gives a slight overshoot past 1f.
        animatable.animateTo(1f, spring(0.5f, 400f))
    }
}
