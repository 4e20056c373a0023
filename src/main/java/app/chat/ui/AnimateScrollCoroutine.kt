/*
 * Coroutine body that brings a two-dimensional offset animatable back to Offset.Zero, either at
 * once or with a spring. SwipeDismissCoroutine launches it when a drag ends at scale 1 without a
 * dismissal.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class AnimateScrollCoroutine(private val skipAnimation: Boolean, private val animatable: Animatable<Offset, AnimationVector2D>, completion: Continuation<*>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Builds a fresh instance bound to the given continuation, carrying over the captured flag and
     * animatable; the scope passed as value is not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AnimateScrollCoroutine(skipAnimation, animatable, completion)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as AnimateScrollCoroutine).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any?): Any {
        // snapTo jumps straight to zero with no frames; animateTo runs a spring with damping ratio
        // 0.75 and stiffness 1500 until the offset settles at zero.
        if (skipAnimation) {
            animatable.snapTo(Offset.Zero)
        } else {
            animatable.animateTo(
                Offset.Zero, spring(0.75f, 1500.0f)
            )
        }
        return Unit
    }
}
