/*
 * Adds one lazy list row per conversation in a loaded ConversationListSuccess and renders each row
 * through ConversationLazyItem. Every row receives the same callbacks and shared states. The
 * instance holds everything a row needs, so invoke takes only the LazyListScope to add items to.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.chat.ui.DispatchingFunction1
import app.gif.HapticFeedback
import app.presentation.coroutines.ConversationListSuccess
import com.message.app.presentation.viewmodel.ConversationListViewModel

internal class ConversationListScreen(
    private val pagerState: ConversationListSuccess,
    private val onItemClick: HapticFeedback,
    private val context: Context,
    private val isLoading: Boolean,
    private val isEmpty: Boolean,
    private val listState: MutableState<Boolean>,
    private val timestamp: Long?,
    private val viewModel: ConversationListViewModel,
    private val headerContent: (Long) -> Unit,
    private val emptyContent: (Long) -> Unit,
    private val footerContent: (Long) -> Unit,
    private val loadingContent: (Long) -> Unit,
    private val searchState: MutableState<Boolean>
) {

    operator fun invoke(lazyListScope: LazyListScope) {
        val conversations = pagerState.conversations
        // The key function gives each row a stable identity. Row state then follows its
        // conversation when the list reorders. Compose requires these keys to be unique within the
        // list.
        val itemKey = DispatchingFunction1(17)
        lazyListScope.items(conversations, key = itemKey) { conversation ->
            ConversationLazyItem(conversation, onItemClick, context, isLoading, isEmpty, listState, timestamp, viewModel, headerContent, emptyContent, footerContent, loadingContent, searchState)
        }
    }
}
