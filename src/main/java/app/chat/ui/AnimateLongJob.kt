package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.ui.geometry.Offset

/**
 * Both axes of the Offset animate with the same spring and suspend until it settles.
 */
suspend fun animateLong(animatable: Animatable<Offset, AnimationVector2D>, target: Offset, spec: SpringSpec<Offset>) {
    animatable.animateTo(target, spec)
}
