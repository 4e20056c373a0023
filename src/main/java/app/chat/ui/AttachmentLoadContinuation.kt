/*
 * When invoked with a pointer scope, builds a SwipeDismissCoroutine from the captured scope,
 * labels, scale, flag, callback and state holder, then passes both to T1_2.d.
 */
package app.chat.ui

import kotlin.coroutines.Continuation

class AttachmentLoadContinuation(
    val scope: d4.c_2,
    val label: u.d_2,
    val result: u.d_2,
    val scale: Float,
    val enabled: Boolean,
    val onLoaded: () -> Unit,
    val stateHolder: f0.a0_2,
    completion: Continuation<Unit>?
) : suspend (K0.B_2) -> Unit {
    override suspend fun invoke(pointerScope: K0.B_2) {
        val b2 = SwipeDismissCoroutine(scope, label, result, scale, enabled, onLoaded, stateHolder, null)
        app.presentation.coroutines.T1_2.d(pointerScope, b2)
    }
}
