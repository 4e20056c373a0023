/*
 * Renders the quarantine list in one of three states chosen from items and routes each row's
 * buttons to different handlers. Tapping a row calls itemsProvider. Restore acts at once through
 * the view model and then runs moveBackToQuarantineFlow in the supplied coroutineScope. Delete and
 * block only write the conversation into the caller's MutableState, so the caller must observe
 * those states to confirm and carry out the action. Rows are laid out by ConversationRow, with
 * this file supplying the trailing buttons.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoveToInbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.message.app.R
import app.messages.Conversation
import com.message.app.presentation.viewmodel.QuarantineViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows quarantined conversations. A null list means still loading, which is different from an
 * empty list. Delete and block only store the chosen conversation in the given state; restore
 * moves the conversation to the inbox and offers a snackbar action that moves it back.
 */
@Composable
internal fun QuarantineScreenContent(
    paddingValues: PaddingValues,
    items: List<Conversation>?,
    viewModel: QuarantineViewModel,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    snackbarMessage: String,
    undoActionLabel: String,
    conversationToDelete: MutableState<Conversation?>,
    conversationToBlock: MutableState<Conversation?>,
    itemsProvider: (Conversation) -> Unit
) {
    // The null branch comes first, so Kotlin's smart cast lets the later branches use items as a
    // non-null list.
    when {
        items == null -> {
            LoadingIndicator(modifier = Modifier.fillMaxSize().padding(paddingValues))
        }
        // An empty list, unlike null, means loading finished with nothing quarantined.
        items.isEmpty() -> {
            // The padding from the scaffold is applied in every branch, so content never sits
            // under the app bars.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                EmptyState(
                    title = stringResource(R.string.quarantine_empty),
                    icon = Icons.Default.MoveToInbox,
                    description = stringResource(R.string.quarantine_empty_desc)
                )
            }
        }
        else -> {
            // Padding goes on the LazyColumn itself, so the first and last rows are inset rather
            // than scrolling under the bars.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // Keys come from threadId, so row state follows a conversation when others are
                // removed, e.g. after a restore. Compose rejects duplicate keys, so each threadId
                // in items must be unique. Restore calls moveToInbox before the snackbar appears,
                // so the undo path has to reverse an already applied move.
                items(
                    items,
                    key = { it.threadId }
                ) { conv ->
                    QuarantineItemRow(
                        conversation = conv,
                        onClick = { itemsProvider(conv) },
                        onRestore = {
                            viewModel.moveToInbox(conv.threadId)
                            coroutineScope.launch {
                                // Runs in coroutineScope because the snackbar suspends after the
                                // click returns. It moves back only if the snackbar action is
                                // tapped.
                                moveBackToQuarantineFlow(
                                    viewModel,
                                    snackbarHostState,
                                    conv.threadId,
                                    snackbarMessage,
                                    undoActionLabel
                                )
                            }
                        },
                        onDelete = { conversationToDelete.value = conv },
                        onBlock = { conversationToBlock.value = conv }
                    )
                }
            }
        }
    }
}

/**
 * Shows a centered spinner and is used only for the null, still-loading state.
 */
@Composable
private fun LoadingIndicator(modifier: Modifier) {
    // The caller's modifier carries fillMaxSize and padding, so the spinner centers within the
    // padded area.
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** A quarantined conversation row with move-to-inbox, delete and delete-and-block buttons. */
@Composable
private fun QuarantineItemRow(
    conversation: Conversation,
    onClick: () -> Unit,
    onRestore: () -> Unit,
    onDelete: () -> Unit,
    onBlock: () -> Unit,
) {
    // The trailing lambda places the three action buttons inside ConversationRow next to the
    // conversation's own content.
    ConversationRow(conversation, onClick) {
        Row {
            // Each button's content description comes from a string resource, so screen readers
            // can announce the action.
            IconButton(onClick = onRestore) { Icon(Icons.Default.MoveToInbox, stringResource(R.string.quarantine_move_to_inbox)) }
            IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, stringResource(R.string.delete)) }
            // Block only records the conversation in conversationToBlock; nothing is blocked until
            // the caller acts on that state.
            IconButton(onClick = onBlock) { Icon(Icons.Default.Block, stringResource(R.string.block)) }
        }
    }
}
