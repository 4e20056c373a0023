/*
 * List item content that draws one clickable row for sending to the typed number. The row holds a
 * g5 avatar with NewMessageSingletons.avatarIcon, a spacer, and a label formatted from a string
 * resource with widthDp's current text. Its click handler is a SendToNumberClick built from
 * widthDp, the selection list, haptic feedback, uiState, units and prefs. The handler is kept
 * between runs until one of those inputs reports a change.
 */
package app.newmessage.ui

import C.F0_2
import android.content.Context
import app.render.C5
import app.render.D0_2
import app.render.R4
import app.render.g5
import app.render.l6
import app.render.m6
import components.SendToNumberClick
import f0.a0_2
import app.gif.HapticFeedback
import app.presentation.coroutines.r1_2

/** List row offering to send to the number typed in the query field. */
class SendToTypedNumberItem(
    @JvmField val editable: Boolean,
    @JvmField val selectedRecipients: p0.p_2<RecipientChip>,
    @JvmField val onSelectionChange: HapticFeedback,
    @JvmField val uiState: d4.c_2,
    @JvmField val prefs: Context,
    @JvmField val widthDp: a0_2,
    @JvmField val units: R4
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, value1: Any?, value2: Any?): Any? {
        val itemScope = value as androidx.compose.foundation.lazy.a_2
        val composer = value1 as f0.m_2
        val changed = (value2 as Number).toInt()
        val composerImpl = composer as f0.q_2
        // When neither bit of 6 is set in changed, the code adds 4 if f(itemScope) is true and 2
        // otherwise; in every other case changed is used as given.
        val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.f(itemScope)) 4 else 2) else changed
        // When dirty masked with 0x13 equals 18 and B() is true, only O() runs and the row is not
        // built. Every other case builds the whole row.
        if ((dirty and 0x13) == 18 && composerImpl.B()) {
            composerImpl.O()
        } else {
            val editable = this.editable
            val base = r0.n_2.d
            val rowModifier = androidx.compose.foundation.layout.c_2.e(
                if (editable) base else androidx.compose.foundation.lazy.a_2.b(itemScope),
                1.0f
            )
            composerImpl.U(326926324)
            // Some inputs are checked with f and others with h. A true result from any of them
            // forces a new click handler.
            val inputsChanged = composerImpl.f(selectedRecipients) or composerImpl.f(onSelectionChange) or
                composerImpl.h(uiState) or composerImpl.h(prefs) or composerImpl.f(widthDp)
            var onClick = composerImpl.K()
            // The handler is also rebuilt when K() returns f0.l_2.a; otherwise the one stored by
            // e0 is reused.
            if (inputsChanged || onClick == f0.l_2.a) {
                onClick = SendToNumberClick(widthDp, selectedRecipients, onSelectionChange, uiState, units, prefs)
                composerImpl.e0(onClick)
            }
            val clickHandler = onClick as () -> Unit
            composerImpl.p(false)
            val clickable = androidx.compose.foundation.a_2.f(rowModifier, false, null, null, clickHandler, 7)
            val padding = 16f
            // The 16f in padding is reused below as the spacer width between avatar and label.
            val padded = androidx.compose.foundation.layout.a_2.k(clickable, padding, 12f)
            val centerVertically = r0.b_2.n
            val rowPolicy = F0_2.b(C.n_2.a, centerVertically, composerImpl, 48)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = r0.a_2.d(composerImpl, padded)
            val nodeFactory = Q0.j_2.b
            composerImpl.Y()
            // Branches on composerImpl.O: l receives nodeFactory when it is true, otherwise h0
            // runs.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.h0()
            }
            f0.d_2.V(Q0.j_2.f, composerImpl, rowPolicy)
            f0.d_2.V(Q0.j_2.e, composerImpl, localMap)
            val setKeyHash = Q0.j_2.g
            // s1.a_2.i receives the key hash when O is true or when K() returns a value other than
            // compositeKeyHash.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                s1.a_2.i(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            f0.d_2.V(Q0.j_2.d, composerImpl, materialized)
            val avatarModifier = r1_2.c(androidx.compose.foundation.layout.c_2.o(base, 40f), K.f_2.a)
            val colorScheme = app.render.F0_2.a
            g5.a(
                avatarModifier, null, (composerImpl.k(colorScheme) as D0_2).h, 0L, 0.0f, 0.0f, null,
                NewMessageSingletons.avatarIcon, composerImpl, 12582912, 122
            )
            C.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.s(base, padding))
            // The label reads widthDp when this body runs, so the shown number follows the current
            // query text.
            val label = P1.L_2.c0(2131820647, arrayOf<Any>(widthDp.getValue() as String), composerImpl)
            val textStyle = (composerImpl.k(m6.a) as l6).j
            C5.b(
                label, null, (composerImpl.k(colorScheme) as D0_2).a, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, textStyle, composerImpl, 0, 0, 65530
            )
            composerImpl.p(true)
        }
        return Unit
    }
}
