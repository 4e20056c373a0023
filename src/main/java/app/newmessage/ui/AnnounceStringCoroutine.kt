/*
 * Suspendable block that SendMessageTask launches when a picked image is still over 1,000,000
 * bytes after compression. It reads a string resource from context and hands it to R4.b along with
 * repository. The work runs as a two-state machine kept in step.
 */
package app.newmessage.ui

import android.content.Context
import app.render.R4
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.presentation.coroutines.Q1_2

/** Hands the string resource 2131820832 to [repository]. */
@Suppress("UNCHECKED_CAST")
class AnnounceStringCoroutine(
    @JvmField val repository: R4,
    @JvmField val context: Context,
    completion: Continuation<*>?
) : B3.j_2(2, completion as Continuation<Any?>?), (Any?, Any?) -> Any? {

    /**
     * 0 means the block has not started and 1 means it is resuming after R4.b suspended. Any other
     * value throws IllegalStateException.
     */
    @JvmField
    var step: Int = 0

    /**
     * Copies the captured repository and context into a fresh instance bound to the new
     * continuation, so each launch keeps its own step.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AnnounceStringCoroutine(repository, context, completion)

    override fun invoke(value: Any?, value1: Any?): Any? {
        // Builds a fresh copy for this call and starts it right away, passing Unit as the initial
        // result.
        return (create(value as Y3.x_2, value1 as Continuation<*>) as AnnounceStringCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (step) {
            0 -> {
                Q1_2.l(result)
                val msg = context.getString(2131820832)
                step = 1
                // step is set to 1 before the call. If R4.b returns COROUTINE_SUSPENDED, the later
                // resume then enters branch 1 instead of repeating the call.
                if (R4.b(repository, msg, null, 0, this, 14) === suspended) {
                    return suspended
                }
            }
            // On resume, the result handed back goes to Q1_2.l, and the block then finishes with
            // Unit.
            1 -> Q1_2.l(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
