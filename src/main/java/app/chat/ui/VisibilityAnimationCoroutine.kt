/*
 * Moves a scale animatable and a color animatable to their targets. When snap is false, it starts
 * them as two launched jobs; when snap is true, it moves them one after the other in this
 * coroutine. In the snap path it suspends at label 1 for the scale and at label 2 for the color,
 * which first passes through x0.c_2.
 */
package app.chat.ui

import u.d_2

class VisibilityAnimationCoroutine(
    val snap: Boolean,
    val scaleAnimatable: d_2,
    val targetScale: Float,
    val colorAnimatable: d_2,
    val targetColor: Long,
    completion: z3.c_2?
) : B3.j_2(2, completion), J3.e_2 {

    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: z3.c_2): z3.c_2 {
        val coroutine = VisibilityAnimationCoroutine(snap, scaleAnimatable, targetScale, colorAnimatable, targetColor, completion)
        // Keeps the launch scope so that the non-snap path can start its two jobs in it.
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Y3.x_2, completion as z3.c_2) as VisibilityAnimationCoroutine).invokeSuspend(v3.y_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = A3.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                app.presentation.coroutines.Q1_2.l(result)
                return v3.y_2.a
            }
            app.presentation.coroutines.Q1_2.l(result)
        } else {
            app.presentation.coroutines.Q1_2.l(result)
            val launchScope = scope as Y3.x_2
            // This path returns at once without waiting, so the coroutine finishes before either
            // job does.
            if (!snap) {
                // Animate both values in parallel with a spring
                val scaleSpec = u.e_2.r(1.0f, 400.0f, null, 4)
                val colorSpec = u.e_2.r(1.0f, 400.0f, null, 4)
                Y3.z_2.u(launchScope, null, null, ScaleJob(scaleAnimatable, targetScale, scaleSpec, null), 3)
                Y3.z_2.u(launchScope, null, null, ColorJob(colorAnimatable, targetColor, colorSpec, null), 3)
                return v3.y_2.a
            }
            label = 1
            if (scaleAnimatable.f(targetScale, this) === suspended) {
                return suspended
            }
        }
        // Resuming at label 1 falls through to here, so the color step always runs after the scale
        // step completes.
        label = 2
        if (colorAnimatable.f(x0.c_2(targetColor), this) === suspended) {
            return suspended
        }
        return v3.y_2.a
    }
}
