package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Pointer-drag callback: accumulates the scaled drag offset (never below zero), consumes the
 * change and hands the new state to [GfxHealth.updateProgress].
 */
class ProgressDrawer(
    private val startAngle: Float,
    private val radius: Float,
    private val strokeWidth: Float,
    private val scope: CoroutineScope,
    private val colorProvider: HapticFeedback,
    private val sweep: kotlin.jvm.internal.s_2,
    private val angle: Ref.FloatRef,
    private val animatable: Animatable<Float, AnimationVector1D>,
) : Function1<PointerInputChange, Unit> {
    override operator fun invoke(change: PointerInputChange) {
        // Drag x is scaled by startAngle and added to the running total, floored at 0. Example:
        // angle 3, drag -20, startAngle 0.5 gives -7, stored as 0.
        angle.element = (change.positionChange().x * startAngle + angle.element).coerceAtLeast(0f)
        // Consuming keeps other pointer handlers from acting on this same drag.
        change.consume()
        GfxHealth.updateProgress(radius, strokeWidth, startAngle, scope, colorProvider, sweep, angle, animatable)
    }
}
