/*
 * Applies text to a semantics node: kind 0 returns whatever Coil's applyImageSemantics returns,
 * and any other kind calls applySemanticsLabel and returns Unit.
 */
package ui.semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import coil3.compose.internal.applyImageSemantics

class SemanticsTagLambda(
    val text: String,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Any? {

    override fun invoke(semantics: SemanticsPropertyReceiver): Any? {
        when (kind) {
            0 -> return applyImageSemantics(text, semantics)
            else -> {
                applySemanticsLabel(text, semantics)
                return Unit
            }
        }
    }
}
