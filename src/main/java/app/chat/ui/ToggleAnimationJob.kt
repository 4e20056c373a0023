package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec

/**
 * Brings the animatable back to 0: snaps when [expanded], otherwise springs back.
 */
suspend fun toggleAnimation(animate: Boolean, onStart: HapticFeedback, onFinish: () -> Unit, expanded: Boolean, animatable: Animatable<Float, AnimationVector1D>) {
    // Haptic confirmation and the callback run before the animatable moves.
    if (animate) {
        onStart.confirm()
        onFinish()
    }
    // When expanded, the value jumps to 0. The non-animated path uses damping 1, which never
    // overshoots.
    if (expanded) animatable.snapTo(0f)
    else if (animate) animatable.animateTo(0f, springBackSpec())
    else animatable.animateTo(0f, SpringSpec<Float>(dampingRatio = 1f, stiffness = 1500f))
}
