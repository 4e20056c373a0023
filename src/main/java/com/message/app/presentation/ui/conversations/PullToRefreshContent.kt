/*
 * Renders the conversation list of a loaded state. With no conversations it shows a centered
 * message and a button that calls onNewMessageClick; otherwise it shows a LazyColumn of rows. Each
 * row is a ConversationListItem wrapped in SwipeToActionBox. Both the swipe actions and the item's
 * own callbacks forward to the view model's pin, mute and delete methods. Permanent deletion is
 * deferred: it launches a coroutine in the given scope that shows an undo snackbar, and calls
 * permanentlyDelete only if the snackbar ends without its action being taken.
 */
package com.message.app.presentation.ui.conversations

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R
import com.message.app.presentation.viewmodel.ConversationListUiState
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun PullToRefreshContent(
    state: ConversationListUiState,
    hapticFeedback: HapticFeedback,
    viewModel: ConversationListViewModel,
    scope: CoroutineScope,
    context: Context,
    onConversationClick: (Long) -> Unit,
    onNewMessageClick: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    // Callers must pass a Success state, because any other subtype makes this cast throw
    // ClassCastException before anything is drawn.
    val conversations = (state as ConversationListUiState.Success).conversations
    when {
        conversations.isEmpty() -> {
            // The verticalScroll makes the empty view take part in vertical scroll gestures even
            // when its content fits on screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.no_conversations),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.size(16.dp))
                    FilledTonalButton(
                        onClick = onNewMessageClick
                    ) {
                        Icon(
                            Icons.Filled.Add,
                            contentDescription = "",
                            modifier = Modifier.size(18.dp)
                        )
                        Spacer(Modifier.size(8.dp))
                        Text(stringResource(R.string.new_message))
                    }
                }
            }
        }
        else -> {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Keying by threadId lets each row keep its identity and swipe state when the list
                // reorders, for example after a pin toggle. Two conversations with the same
                // threadId would break the LazyColumn's rule that keys are unique.
                items(
                    items = conversations,
                    key = { it.threadId }
                ) { conversation ->
                    SwipeToActionBox(
                        conversation = conversation,
                        hapticFeedback = hapticFeedback,
                        onArchive = { viewModel.deleteConversation(conversation.threadId) },
                        onPin = { viewModel.togglePin(conversation) },
                        onMute = { viewModel.toggleMute(conversation) },
                        onDeleteForever = {
                            scope.launch {
                                // showSnackbar suspends until the snackbar is dismissed or its
                                // action is tapped, which is why this runs inside scope.launch
                                // rather than directly in the callback. The message is filled in
                                // with the conversation's contactName.
                                val result = snackbarHostState.showSnackbar(
                                    message = context.getString(R.string.conversation_deleted, conversation.contactName),
                                    actionLabel = context.getString(R.string.undo),
                                    duration = SnackbarDuration.Short
                                )
                                // Only Dismissed reaches permanentlyDelete. If the user taps Undo,
                                // the result is ActionPerformed and the conversation stays
                                // untouched. If the short duration times out, the result is
                                // Dismissed and the deletion goes ahead.
                                if (result != SnackbarResult.ActionPerformed) {
                                    viewModel.permanentlyDelete(conversation)
                                }
                            }
                        }
                    ) {
                        // This menu-driven path repeats the swipe callbacks above, including the
                        // undo snackbar logic, so a change to one path must be made in the other
                        // as well.
                        ConversationListItem(
                            conversation = conversation,
                            onClick = { onConversationClick(conversation.threadId) },
                            onPin = { viewModel.togglePin(conversation) },
                            onMute = { viewModel.toggleMute(conversation) },
                            onDelete = { viewModel.deleteConversation(conversation.threadId) },
                            onDeleteForever = {
                                scope.launch {
                                    val result = snackbarHostState.showSnackbar(
                                        message = context.getString(R.string.conversation_deleted, conversation.contactName),
                                        actionLabel = context.getString(R.string.undo),
                                        duration = SnackbarDuration.Short
                                    )
                                    if (result != SnackbarResult.ActionPerformed) {
                                        viewModel.permanentlyDelete(conversation)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
