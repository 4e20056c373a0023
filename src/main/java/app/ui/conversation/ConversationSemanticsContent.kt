/*
 * Fills a node's semantics with an optional toggle state, a state description built from the tags,
 * and a fixed list of six custom accessibility actions, each label paired with its handler. The
 * second action wraps both of its callbacks and showSecondAction in ConditionalAction, and the
 * sixth is built from selectionState.
 */
package app.ui.conversation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import app.ui.conversation.DefaultAppAction

class ConversationSemanticsContent(
    val isToggleable: Boolean,
    val toggleState: Boolean,
    val tags: List<String>,
    val firstLabel: String,
    val secondLabel: String,
    val thirdLabel: String,
    val fourthLabel: String,
    val fifthLabel: String,
    val sixthLabel: String,
    val onFirstAction: () -> Unit,
    val showSecondAction: Boolean,
    val onSecondAction: () -> Unit,
    val onSecondAltAction: () -> Unit,
    val onThirdAction: () -> Unit,
    val onFourthAction: () -> Unit,
    val onFifthAction: () -> Unit,
    val selectionState: MutableState<Boolean>,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(mutableMap: SemanticsPropertyReceiver) {
        if (isToggleable) {
            X0.v_2.j(mutableMap, toggleState)
        }
        if (tags.isNotEmpty()) {
            // Tags are joined with ", ", so ["Pinned", "Muted"] reads "Pinned, Muted"; an empty
            // list leaves the state description unset.
            mutableMap.stateDescription = tags.joinToString(", ")
        }
        // All six actions are added whatever the flags are, so every label passed in is offered.
        val actions = listOf(
            CustomAccessibilityAction(firstLabel, coil3.network.okhttp.a_2(onFirstAction, 12)),
            CustomAccessibilityAction(
                secondLabel,
                ConditionalAction(0, onSecondAction, onSecondAltAction, showSecondAction)
            ),
            CustomAccessibilityAction(thirdLabel, coil3.network.okhttp.a_2(onThirdAction, 13)),
            CustomAccessibilityAction(fourthLabel, coil3.network.okhttp.a_2(onFourthAction, 14)),
            CustomAccessibilityAction(fifthLabel, coil3.network.okhttp.a_2(onFifthAction, 15)),
            CustomAccessibilityAction(sixthLabel, DefaultAppAction(selectionState, 10)),
        )
        mutableMap.customActions = actions
    }
}
