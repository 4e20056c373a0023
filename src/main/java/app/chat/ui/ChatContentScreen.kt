package app.chat.ui

import D.G_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.render.R4
import com.message.app.R
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Chat body: an optional gradient backdrop, then either an empty-state message or the message list.
 */
class ChatContentScreen(
    private val colors: List<Long>?,
    private val listState: LazyPagingItems<*>,
    private val scrollState: G_2,
    private val selectedIds: Set<Long>,
    private val selectionEnabled: Boolean,
    private val selectionState: MutableState<Any?>,
    private val itemActions: SoundEffects,
    private val isEditable: Boolean,
    private val firstId: Long,
    private val lastId: Long,
    private val draftState: MutableState<Any?>,
    private val searchState: MutableState<Any?>,
    private val textState: MutableState<Any?>,
    private val attachmentState: MutableState<Any?>,
    private val mediaState: MutableState<Any?>,
    private val readState: MutableState<Any?>,
    private val pinnedState: MutableState<Any?>,
    private val mutedState: MutableState<Any?>,
    private val viewModel: ChatViewModel,
    private val typingState: MutableState<Any?>,
    private val replyState: MutableState<Any?>,
    private val editState: MutableState<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val maxCount: Int?,
    private val colorScheme: R4,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // linearGradient needs at least two colours, so null or a single colour leaves no
        // backdrop. It is drawn first so the content below paints over it.
        if (colors != null && colors.size > 1) Box(Modifier.fillMaxSize().background(Brush.linearGradient(colors.map { Color(it) })))
        val count = listState.itemCount
        // With no items yet and the first refresh still loading, nothing is drawn. This keeps the
        // empty state from flashing before the first page arrives.
        if (count == 0 && listState.loadState.refresh is LoadState.Loading) {
            // first page still loading — stay blank
        } else if (count == 0) {
            // Empty conversation: distinct first-chat state instead of a dead screen.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                EmptyStateMessage(
                    text = stringResource(R.string.cd_nav_chats),
                    icon = Icons.Outlined.ChatBubbleOutline,
                )
            }
        } else {
            // reverseLayout anchors item 0 at the bottom edge, so the list starts at its bottom
            // and grows upward.
            ChatMessageList(
                modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                state = scrollState,
                reverseLayout = true,
            ) {
                // Every piece of selection, draft, reply and edit state is passed straight
                // through. maxCount goes in as maxWidth, and null is passed through as is.
                ChatListContent(
                    listState = listState, selectionState = selectionState, selectedIds = selectedIds, scrollState = scrollState,
                    selectionEnabled = selectionEnabled, itemActions = itemActions,
                    isEditable = isEditable, firstId = firstId, lastId = lastId, draftState = draftState, searchState = searchState, textState = textState, attachmentState = attachmentState, mediaState = mediaState, readState = readState, pinnedState = pinnedState, mutedState = mutedState, viewModel = viewModel,
                    typingState = typingState, replyState = replyState, editState = editState,
                    onItemClick = onItemClick, coroutineScope = coroutineScope, colorScheme = colorScheme,
                    maxWidth = maxCount,
                )
            }
        }
    }
}
