/*
 * Serves three callback uses of a ConversationListViewModel, chosen by kind. Kind 0 handles a
 * lifecycle start by calling onListVisible and returns a ListVisibleStopResult built from the
 * scope and view model. Kind 1 reports the default SMS prompt result and ignores p1. Any other
 * kind sets p1 as the category filter.
 */
package app.ui.conversation

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import app.presentation.coroutines.ConversationCategory
import com.message.app.presentation.viewmodel.ConversationListViewModel

class ConversationListCallbacks(
    val viewModel: ConversationListViewModel,
    val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // For kind 0, p1 must be the effect scope, or the cast throws.
                val effect = p1 as LifecycleStartStopEffectScope
                viewModel.onListVisible()
                return ListVisibleStopResult(effect, viewModel)
            }
            1 -> {
                viewModel.onDefaultSmsPromptResult()
                return Unit
            }
            else -> {
                viewModel.setCategoryFilter(p1 as ConversationCategory)
                return Unit
            }
        }
    }
}
