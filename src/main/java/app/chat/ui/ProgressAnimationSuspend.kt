/*
 * Resets a float Animatable when run. If loading is true and visible is false, it jumps to 0.5
 * without animating, then animates down to 0 over a 1200 ms tween. Otherwise it jumps straight to
 * 0.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationSuspend(
    val loading: Boolean,
    val visible: Boolean,
    val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (loading && !visible) {
            animatable.snapTo(0.5f)
            animatable.animateTo(0.0f, tween(1200))
        } else {
            animatable.snapTo(0.0f)
        }
    }
}
