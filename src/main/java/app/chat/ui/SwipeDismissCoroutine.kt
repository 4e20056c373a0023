/*
 * Pointer-input coroutine for a view that can be zoomed, panned and dismissed with a vertical
 * drag. After the first down it stops running animations. Then, for each event while any pointer
 * is pressed, it folds pinch zoom into a scale clamped to 1–5 and pan into a clamped offset, and
 * snaps both animatables through launched coroutines. At scale 1, a vertical offset beyond
 * threshold fires onDismiss once. A release with no dismissal at scale 1 springs the offset back
 * to zero.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeDismissCoroutine(private val coroutineScope: CoroutineScope, private val sizeAnimatable: Animatable<Float, AnimationVector1D>, private val offsetAnimatable: Animatable<Offset, AnimationVector2D>, private val threshold: Float, private val skipAnimation: Boolean, private val onDismiss: Function0<*>, private val offsetState: MutableState<Offset>, completion: Continuation<*>?) : RestrictedSuspendLambda(2, completion as Continuation<Any?>?), Function2<AwaitPointerEventScope, Continuation<Unit>, Any?> {
    /**
     * Holds the AwaitPointerEventScope handed to create; invokeSuspend reads it back, so it has to
     * be set before the body resumes.
     */
    private var receiver: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = SwipeDismissCoroutine(
            coroutineScope, sizeAnimatable, offsetAnimatable, threshold, skipAnimation,
            onDismiss, offsetState, completion
        )
        coroutine.receiver = value
        return coroutine
    }

    override fun invoke(scope: AwaitPointerEventScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SwipeDismissCoroutine).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any?): Any {
        val pointerScope = receiver as AwaitPointerEventScope
        // Passing false accepts a down even if another handler has already consumed it.
        pointerScope.awaitFirstDown(false)
        // The stop is launched rather than awaited, so this loop keeps reading pointer events
        // while running animations are being stopped.
        coroutineScope.launch(block = StopAnimationsCoroutine(sizeAnimatable, offsetAnimatable, null))
        // Working copies of scale and offset start from the animatables' current values and are
        // updated on every event without waiting for the launched snaps.
        var currentZoom = sizeAnimatable.value
        var offset = offsetAnimatable.value
        var dismissed = false
        var event = pointerScope.awaitPointerEvent(PointerEventPass.Main)
        while (event.changes.any { it.pressed }) {
            if (!dismissed) {
                val currentSize = event.calculateCentroidSize(true)
                val previousSize = event.calculateCentroidSize(false)
                // A zero size on either side means there is no pinch, so the ratio is forced to 1.
                // Otherwise, fingers spreading from 100 to 120 px give a ratio of 1.2.
                val zoomChange = if (currentSize == 0.0f || previousSize == 0.0f) {
                    1.0f
                } else {
                    currentSize / previousSize
                }
                val centroid = event.calculateCentroid(true)
                val pan = if (centroid == Offset.Unspecified) {
                    Offset.Zero
                } else {
                    centroid - event.calculateCentroid(false)
                }
                if (zoomChange != 1.0f) {
                    // For example, a scale of 2 times a pinch of 1.2 becomes 2.4, while 4 times
                    // 1.5 would be 6 and is clamped to 5.
                    currentZoom = (currentZoom * zoomChange).coerceIn(1.0f, 5.0f)
                }
                // clampOffset bounds the panned offset using offsetState and the current scale
                // before the new offset is snapped.
                offset = clampOffset(offsetState, offset + pan, currentZoom)
                coroutineScope.launch(block = SnapTransformCoroutine(sizeAnimatable, currentZoom, offsetAnimatable, offset, null))
                // Dragged past the threshold while not zoomed in
                if (currentZoom <= 1.0f && abs(offset.y) > threshold) {
                    if (!skipAnimation) {
                        // With skipAnimation set, the offset stays where it is and only onDismiss
                        // runs. Otherwise the offset animates toward dismissOffset's y, signed to
                        // match the drag direction.
                        val target = if (offset.y > 0.0f) dismissOffset(offsetState).y else -dismissOffset(offsetState).y
                        coroutineScope.launch(block = DismissAnimationCoroutine(offsetAnimatable, offset, target, null))
                    }
                    onDismiss.invoke()
                    // Once this is set, zoom, pan and dismiss handling are skipped for the rest of
                    // the gesture, so onDismiss fires at most once per gesture.
                    dismissed = true
                }
            }
            // Only changes that actually moved are marked consumed, so other handlers that check
            // consumption ignore this movement. The loop keeps going until every pointer is
            // lifted.
            for (change in event.changes) {
                if (change.positionChange() != Offset.Zero) {
                    change.consume()
                }
            }
            event = pointerScope.awaitPointerEvent(PointerEventPass.Main)
        }
        // Only a gesture that ended without dismissal at scale 1 springs back to zero; when zoomed
        // in, the panned offset is kept.
        if (!dismissed && currentZoom <= 1.0f) {
            coroutineScope.launch(block = AnimateScrollCoroutine(skipAnimation, offsetAnimatable, null))
        }
        return Unit
    }
}
