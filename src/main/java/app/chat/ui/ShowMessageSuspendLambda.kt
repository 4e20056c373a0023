/*
 * Suspending task that reads a string resource through context and passes it, with snackbarHost,
 * to R4.b. invoke builds a fresh copy through create and runs it. invokeSuspend is a two-state
 * machine keyed by label that returns the suspended marker while R4.b has not finished.
 */
package app.chat.ui

import android.content.Context

import app.render.R4

class ShowMessageSuspendLambda(
    @JvmField val snackbarHost: R4,
    @JvmField val context: Context,
    completion: z3.c_2?
) : B3.j_2(2, completion), J3.e_2 {

    @JvmField
    var label: Int = 0

    /**
     * Each invocation gets a new instance carrying the same host and context, so label starts at 0
     * on every run.
     */
    override fun create(value: Any?, completion: z3.c_2): z3.c_2 {
        return ShowMessageSuspendLambda(this.snackbarHost, this.context, completion)
    }

    override fun invoke(coroutineScope: Any?, continuation: Any?): Any? {
        return (create(coroutineScope as Y3.x_2, continuation as z3.c_2) as ShowMessageSuspendLambda)
            .invokeSuspend(v3.y_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = A3.a_2.COROUTINE_SUSPENDED
        val label = this.label
        // label 0 is the first entry, label 1 is the resume after R4.b suspended, and any other
        // value throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.presentation.coroutines.Q1_2.l(result)
        } else {
            app.presentation.coroutines.Q1_2.l(result)
            val message = this.context.getString(2131820855)
            // label is set to 1 before the call, so a resume after suspension takes the label 1
            // branch instead of fetching the message again.
            this.label = 1
            // If R4.b returns anything other than the suspended marker, execution falls through
            // and returns unit directly.
            if (R4.b(this.snackbarHost, message, null, 0, this, 14) === suspended) {
                return suspended
            }
        }
        return v3.y_2.a
    }
}
