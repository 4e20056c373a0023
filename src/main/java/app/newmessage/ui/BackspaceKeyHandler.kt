/*
 * Key handler that, for a matching key event, removes the last selected recipient chip when the
 * query text is empty. It calls perform on console, returns true for a handled event, and returns
 * false in every other case.
 */
package app.newmessage.ui

import f0.a0_2
import app.gif.HapticFeedback

/** Backspace in an empty query field removes the last selected recipient. */
class BackspaceKeyHandler(
    @JvmField val state: a0_2,
    @JvmField val console: HapticFeedback,
    @JvmField val coroutineScope: p0.p_2<RecipientChip>
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val event = (value as I0.b_2).a
        if (a.a_2.C(I0.c_2.K(event), 2) &&
            I0.a_2.a(app.worker.J_2.d(event.keyCode), I0.a_2.j)
        ) {
            // The isEmpty check keeps removeAt from being called with lastIndex -1 when no chip is
            // selected.
            if ((state.getValue() as String).length == 0 && !coroutineScope.isEmpty()) {
                console.perform()
                coroutineScope.removeAt(coroutineScope.lastIndex)
                return true
            }
        }
        return false
    }
}
