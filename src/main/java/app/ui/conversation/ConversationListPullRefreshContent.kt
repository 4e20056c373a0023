/*
 * Fills the pull-to-refresh area of the conversation list: a centred empty state when there are no
 * conversations, otherwise a lazy column of conversation rows. The empty branch picks one of three
 * messages in priority order: failed initial sync, then a category filter other than ALL, then a
 * plain no-conversations notice, each with its own button. The list branch passes the constructor
 * values straight to conversationItems, including the swipe, select, long-press and more callbacks
 * and the filter and sort states. One LazyListState drives both the column and its auto-hiding
 * scrollbar.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SyncProblem
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gif.HapticFeedback
import app.gif.autoHideVerticalScrollbar
import app.presentation.coroutines.ConversationCategory
import app.presentation.coroutines.ConversationListSuccess
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListViewModel

class ConversationListPullRefreshContent(
    val conversationState: ConversationListSuccess,
    val listState: LazyListState,
    val filterState: MutableState<*>,
    val listActions: HapticFeedback,
    val context: Context,
    val showAvatars: Boolean,
    val showTimestamps: Boolean,
    val sortState: MutableState<*>,
    val conversationId: Long?,
    val viewModel: ConversationListViewModel,
    val onSwipeAction: (Any?) -> Unit,
    val onSelectAction: (Any?) -> Unit,
    val onLongPressAction: (Any?) -> Unit,
    val onMoreAction: (Any?) -> Unit,
    val onRetry: () -> Unit,
) {

    @Composable
    operator fun invoke(box: BoxScope) {
        // Only the list's emptiness picks the branch. The sync-failure flag and the category
        // filter are read only when the list is empty.
        if (conversationState.conversations.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center
            ) {
                // A failed initial sync takes precedence, so its message shows even while a
                // category filter is active.
                if (conversationState.initialSyncFailed) {
                    EmptyState(
                        text = stringResource(R.string.syncFailed),
                        icon = Icons.Default.SyncProblem,
                        action = { RetrySyncButton(viewModel) }
                    )
                } else if (conversationState.categoryFilter != ConversationCategory.ALL) {
                    // The inner stringResource resolves the category's label first and inserts it
                    // into the noCategoryConversations format. This variant passes no icon.
                    EmptyState(
                        text = stringResource(
                            R.string.noCategoryConversations,
                            stringResource(conversationState.categoryFilter.label)
                        ),
                        action = { ShowAllCategoriesButton(viewModel) }
                    )
                } else {
                    // This button calls the caller's onRetry, whereas the sync-failure branch
                    // hands the view model to RetrySyncButton.
                    EmptyState(
                        text = stringResource(R.string.noConversations),
                        icon = Icons.Outlined.ChatBubbleOutline,
                        action = { EmptyStateButton(onClick = onRetry) }
                    )
                }
            }
        } else {
            // 72 plus 16 gives 88 dp of bottom content padding, so the last row can scroll 88 dp
            // above the list's bottom edge.
            val bottomPadding = 72f + 16f

            LazyColumn(
                modifier = Modifier.fillMaxSize().autoHideVerticalScrollbar(state = listState),
                state = listState,
                contentPadding = PaddingValues(
                    bottom = bottomPadding.dp
                )
            ) {
                conversationItems(
                    conversationState = conversationState,
                    listActions = listActions,
                    context = context,
                    showAvatars = showAvatars,
                    showTimestamps = showTimestamps,
                    filterState = filterState,
                    conversationId = conversationId,
                    viewModel = viewModel,
                    onSwipe = onSwipeAction,
                    onSelect = onSelectAction,
                    onLongPress = onLongPressAction,
                    onMore = onMoreAction,
                    sortState = sortState
                )
            }
        }
    }
}
