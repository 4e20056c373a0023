/*
 * Wraps, as a Function1 chosen by selector, either a call into X0.v_2.g with the stored string or
 * the resumption of a stored continuation. invoke returns Unit whichever branch runs.
 */
package app.settings.screen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SemanticsLabelLambda(val payload: Any, val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        when (selector) {
            0 -> X0.v_2.g(payload as String, v as SemanticsPropertyReceiver)
            1 -> X0.v_2.g(payload as String, v as SemanticsPropertyReceiver)
            else -> (payload as CancellableContinuation<Unit>).resume(Unit)
        }
        return Unit
    }
}
