/*
 * Works out a conversation row's selection and focus flags and the callbacks it needs, then
 * renders ConversationRow with them. The click callback is the only one keyed on isSelectionMode,
 * so entering or leaving selection mode rebuilds just that action.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.chat.ui.ViewModelActionLambda
import app.messages.Conversation
import com.message.app.presentation.viewmodel.ConversationListViewModel

/**
 * Builds every row callback once and hands them to ConversationRow. Each remember is keyed on
 * exactly what its action captures, so callbacks stay the same instances across recompositions
 * until one of those inputs changes.
 */
// The row actions are raw Java Function0 classes, cast to the row's () -> Unit.
@Suppress("UNCHECKED_CAST")
@Composable
fun RowScope.SwipeableConversationItem(
    conversation: Conversation,
    threadId: Long?,
    isSelectionMode: Boolean,
    viewModel: ConversationListViewModel,
    onConversationClick: (Long) -> Unit,
    onMute: (Long) -> Unit,
    onPinLongPress: (Long) -> Unit,
    onRequestVote: (Long) -> Unit,
    selectedIdsState: State<Set<Long>>,
) {
    // Reading selectedIdsState.value here subscribes the row to the set, so any change to the
    // selection recomposes it.
    val isSelected = selectedIdsState.value.contains(conversation.threadId)
    // A null threadId leaves every row unfocused; otherwise only the row whose threadId matches is
    // focused.
    val isFocused = threadId != null && conversation.threadId == threadId
    val onClick = remember(isSelectionMode, viewModel, conversation, onConversationClick) {
        ConversationItemClickAction(isSelectionMode, viewModel, conversation, onConversationClick)
    }
    val onDeleteConfirmed = remember(viewModel, conversation) {
        ConversationItemAction(viewModel, conversation, 1)
    }
    val onSnooze = remember(viewModel, conversation) {
        ConversationItemAction(viewModel, conversation, 2)
    }
    val onRestoreFromArchive = remember(viewModel, conversation) {
        ConversationItemAction(viewModel, conversation, 3)
    }
    val onRestoreFromTrash = remember(viewModel, conversation) {
        ConversationItemAction(viewModel, conversation, 4)
    }
    val onSnoozeSuccess = remember(viewModel, conversation) {
        ConversationItemAction(viewModel, conversation, 5)
    }
    val onReportSpam = remember(onMute, conversation) {
        LongActionInvoker(onMute, conversation, 2)
    }
    val onNotMuted = remember(conversation, viewModel, onPinLongPress) {
        ViewModelActionLambda(conversation, viewModel, onPinLongPress, 3)
    }
    // This local shadows the onRequestVote parameter; the key and argument inside the initializer
    // still refer to the parameter, because the new name is only in scope after its declaration.
    val onRequestVote = remember(onRequestVote, conversation) {
        LongActionInvoker(onRequestVote, conversation, 3)
    }
    val onSuccess = remember(viewModel, conversation) {
        ConversationItemAction(viewModel, conversation, 0)
    }
    // ConversationRow takes these callbacks by position, so their order must match its parameter
    // order; swapping two () -> Unit arguments would still compile.
    ConversationRow(
        conversation,
        isSelectionMode,
        isSelected,
        isFocused,
        onClick as () -> Unit,
        onDeleteConfirmed as () -> Unit,
        onSnooze as () -> Unit,
        onRestoreFromArchive as () -> Unit,
        onRestoreFromTrash as () -> Unit,
        onSnoozeSuccess as () -> Unit,
        onReportSpam as () -> Unit,
        onNotMuted as () -> Unit,
        onRequestVote as () -> Unit,
        onSuccess as () -> Unit,
    )
}
