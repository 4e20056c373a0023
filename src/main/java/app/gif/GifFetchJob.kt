/*
 * Runs a resumable body in two steps: invoke builds a fresh instance through create with the given
 * completion and starts it, and invokeSuspend reads label to tell a first start from a resume
 * after the awaited call.
 */
package app.gif

import app.render.R4
import app.presentation.coroutines.Q1_2
import app.presentation.coroutines.v1_2

// Coroutine body: awaits R4.b with the given text, then passes null to target.a.
class GifFetchJob(
    val source: R4,
    val url: String,
    val target: v1_2,
    completion: z3.c_2?,
) : B3.j_2(2, completion), J3.e_2 {
    var label = 0

    override fun create(value: Any?, completion: z3.c_2): z3.c_2 {
        return GifFetchJob(source, url, target, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Y3.x_2, p2 as z3.c_2) as GifFetchJob).invokeSuspend(v3.y_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = A3.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Q1_2.l(result)
                // Label is set before the call, so a resume after suspension enters branch 1 and
                // falls through to the final call on target.a, while any other label throws.
                label = 1
                if (R4.b(source, url, null, 0, this, 14) === suspended) {
                    return suspended
                }
            }
            1 -> Q1_2.l(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        target.a.k(null)
        return v3.y_2.a
    }
}
