/*
 * A one-shot coroutine that multiplies its two floats and passes the product to target.f,
 * suspending once if that call suspends. applyPull builds it with the pull scale as baseWidth and
 * the damped progress as scaleFactor, so scale 0.5 and progress 76 give 38.
 */
package app.chat.ui

import u.d_2

class ScaledValueEmitter(
    val target: d_2,
    val baseWidth: Float,
    val scaleFactor: Float,
    completion: z3.c_2?
) : B3.j_2(2, completion), J3.e_2 {

    var label: Int = 0

    /**
     * The value argument is ignored; only the captured fields carry over.
     */
    override fun create(value: Any?, completion: z3.c_2): z3.c_2 {
        return ScaledValueEmitter(target, baseWidth, scaleFactor, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as Y3.x_2, completion as z3.c_2) as ScaledValueEmitter).invokeSuspend(v3.y_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = A3.a_2.COROUTINE_SUSPENDED
        val state = label
        // Label 1 means target.f already ran, so resuming only checks the result and returns unit.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.presentation.coroutines.Q1_2.l(result)
        } else {
            app.presentation.coroutines.Q1_2.l(result)
            val scaled = baseWidth * scaleFactor
            label = 1
            if (target.f(scaled, this) === suspended) {
                return suspended
            }
        }
        return v3.y_2.a
    }
}
