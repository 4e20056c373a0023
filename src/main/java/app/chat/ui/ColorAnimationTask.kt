/*
 * Animates the held animatable toward a target built from origin and value, using a critically
 * damped spring with damping ratio 1 and no overshoot.
 */
package app.chat.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

class ColorAnimationTask(
    private val animatable: Animatable<x0.c_2, *>,
    private val origin: Long,
    private val value: Float
) {
    suspend fun run() {
        val target = x0.c_2(y3.a_2.a(x0.c_2.f(origin), value))
        animatable.animateTo(target, spring(dampingRatio = 1.0f, stiffness = 400.0f))
    }
}
