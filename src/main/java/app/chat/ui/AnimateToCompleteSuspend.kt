/*
 * Suspending action that animates a float Animatable up to 1.0 using ThemeColors.completionSpec().
 * The scope argument is unused.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.render.ThemeColors
import kotlinx.coroutines.CoroutineScope

class AnimateToCompleteSuspend(
    val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentValue = animatable.value
        // Only a value below 1.0 starts an animation, so a value already at 1.0 or above is left
        // untouched.
        if (currentValue < 1.0f) {
            val spec = ThemeColors.completionSpec()
            animatable.animateTo(1.0f, spec)
        }
    }
}
