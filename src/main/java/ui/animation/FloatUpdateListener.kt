/*
 * Adapts an Animatable frame callback: on each frame, invoke copies the animation's current value
 * into the target and only then calls the host's onUpdate, so the host already sees the new value
 * when it is notified. Every kind does the same.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import ui.graphics.FloatTarget

/** Pushes every animation frame into [target] and notifies the host. */
class FloatUpdateListener(
    val target: FloatTarget,
    val conversationHost: ConversationHost,
    val kind: Int,
) : (Animatable<Float, AnimationVector1D>) -> Unit {

    override fun invoke(animate: Animatable<Float, AnimationVector1D>) {
        when (kind) {
            0 -> {
                target.set(animate.value)
                conversationHost.onUpdate()
            }
            else -> {
                target.set(animate.value)
                conversationHost.onUpdate()
            }
        }
    }
}
