package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

/**
 * Suspends until the spring settles, or until a newer animateTo cancels it.
 */
suspend fun animateFloat(animatable: Animatable<Float, AnimationVector1D>, target: Float, spec: SpringSpec<Float>) {
    animatable.animateTo(target, spec)
}
