/*
 * Composable body taking three arguments: it ignores the first, uses the second as the composer,
 * and converts the third to Int without using the result. It builds or reuses a StateLambda around
 * uiState and passes it to SendModeToggle together with the send mode and the number of selected
 * recipients.
 */
package app.newmessage.ui

import app.data.mapping.SendMode
import common.StateLambda
import f0.a0_2

/** Content of the animated send mode bar above the recipient chips. */
class AnimatedRecipientChips(
    @JvmField val state: SendMode?,
    @JvmField val selectedRecipients: p0.p_2<RecipientChip>,
    @JvmField val onSelectionChange: Boolean,
    @JvmField val uiState: a0_2
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, value1: Any?, value2: Any?): Any? {
        value as t.r_2
        val composer = value1 as f0.m_2
        (value2 as Number).toInt()
        // A null state falls back to SendMode.GROUP, so SendModeToggle always receives a mode.
        val resolvedState = state ?: SendMode.GROUP
        val size = selectedRecipients.size
        val composerImpl = composer as f0.q_2
        composerImpl.U(591378987)
        val changed = composerImpl.f(uiState)
        var onModeChange = composerImpl.K()
        // The StateLambda is rebuilt only when f(uiState) reports true or K() returns f0.l_2.a. In
        // every other case the instance stored earlier through e0 is reused.
        if (changed || onModeChange == f0.l_2.a) {
            onModeChange = StateLambda(uiState, 13)
            composerImpl.e0(onModeChange)
        }
        val callback = onModeChange as (Any?) -> Any?
        composerImpl.p(false)
        SendModeToggle(resolvedState, size, onSelectionChange, callback, composerImpl, 0)
        return Unit
    }
}
