/*
 * Content lambda for an animated switch. It reads the Boolean target state, builds one of two sets
 * of three slot lambdas and passes them, with colors derived from the container color, to F_2.b.
 * When the flag is true, the slots come from ChatHeaderContent, ChatActionLambda and
 * ChatTopBarActions, which read the view model and the input, scroll, history, error and action
 * states. When it is false, they come from ListContent, ScreenSectionContent and ChatSlotContent,
 * which use the action callback, tint, count state, retry callback and history state. Both
 * branches call F_2.b with identical remaining arguments, so only the slot contents differ.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.chat.list.ListContent
import app.render.j6
import com.message.app.presentation.viewmodel.ChatViewModel

// Animated content lambda switching between two top bar layouts
class ChatAnimatedContent(
    val containerColorState: State<Color>,
    val inputState: MutableState<Any?>,
    val scrollState: R0.W0_2,
    val viewModel: ChatViewModel,
    val historyState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val actionState: MutableState<Any?>,
    val onAction: (Any?) -> Unit,
    val tint: Long,
    val countState: MutableState<Any?>,
    val onRetry: () -> Unit
) : Function4<AnimatedContentScope, Boolean, Composer, Int, Unit> {

    override fun invoke(scope: AnimatedContentScope, isLoading: Boolean, composer: Composer, flags: Int) {
        if (isLoading) {
            // Each branch opens a replaceable group with its own key, so switching branches
            // replaces the composed subtree instead of reusing the other branch's slots.
            composer.startReplaceableGroup(1603163472)
            // The Color's packed value is read as a Long and passed to j6.c; its result becomes
            // the colors argument of F_2.b.
            val colors = j6.c(containerColorState.value.value.toLong(), composer)

            // Each slot lambda is wrapped by n0.f_2.b under a fixed integer key, and no key
            // repeats across the two branches.
            val headerContent = n0.f_2.b(
                -264779744,
                ChatHeaderContent(
                    inputState,
                    scrollState,
                    viewModel,
                    0
                ),
                composer
            )
            val bodyContent = n0.f_2.b(
                230354594,
                ChatActionLambda(historyState, viewModel),
                composer
            )
            val fabContent = n0.f_2.b(
                -594206837,
                ChatTopBarActions(
                    viewModel,
                    errorState,
                    actionState
                ),
                composer
            )

            app.render.F_2.b(headerContent, null, bodyContent, fabContent, 0.0f, null, colors, null, composer, 3462, 178)
            // Closing the group here balances the start at the top of the branch; an unbalanced
            // group would leave the composer's group structure inconsistent.
            composer.endReplaceableGroup()

        } else {
            composer.startReplaceableGroup(1606660644)
            val colors = j6.c(containerColorState.value.value.toLong(), composer)

            val headerContent = n0.f_2.b(
                -1605269833,
                ListContent(
                    onAction,
                    tint,
                    countState
                ),
                composer
            )
            val bodyContent = n0.f_2.b(
                839935417,
                ScreenSectionContent(
                    onRetry,
                    0
                ),
                composer
            )
            // Kind 0 selects ChatSlotContent's case that remembers a StateAction over historyState
            // and shows an action icon.
            val fabContent = n0.f_2.b(
                1214495970,
                ChatSlotContent(
                    historyState,
                    0
                ),
                composer
            )

            app.render.F_2.b(headerContent, null, bodyContent, fabContent, 0.0f, null, colors, null, composer, 3462, 178)
            composer.endReplaceableGroup()
        }
    }
}
