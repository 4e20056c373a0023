/*
 * Shows the archived-conversations body from a state holding a nullable list, choosing between a
 * spinner, an empty placeholder and a scrolling list of rows. Row taps go straight to onItemClick.
 * Each row's trailing button first plays the confirm haptic from onAction and then asks the view
 * model to unarchive that thread by its id. Nothing here removes a row itself; the screen changes
 * only when itemsState carries a new value.
 */
package app.ui.conversation

import com.message.app.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Unarchive
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gif.HapticFeedback
import app.messages.Conversation
import com.message.app.util.TimeUtils
import com.message.app.presentation.viewmodel.ArchivedViewModel

/**
 * Loading indicator, empty state or LazyColumn of archived conversations.
 */
class ArchivedListContent(
    val onItemClick: (Conversation) -> Unit,
    val onAction: HapticFeedback,
    val viewModel: ArchivedViewModel,
    val itemsState: State<List<Conversation>?>,
) {
    /**
     * Every branch gives its full-size container the caller's paddingValues, so the insets apply
     * to whichever state is showing.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading the state's value during composition subscribes this call to it, so a new list
        // or a return to null recomposes into the matching branch.
        val items = itemsState.value
        // Null marks the still-loading case; an empty, non-null list means loading finished with
        // nothing archived.
        if (items == null) {
            Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (items.isEmpty()) {
            // Box layout node holding the empty state.
            Box(Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A null description keeps the decorative icon silent for screen readers; the
                    // title text below carries the message.
                    Icon(Icons.Default.Archive, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(stringResource(R.string.archived_empty), style = MaterialTheme.typography.titleMedium)
                }
            }
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(paddingValues)) {
                // Keying by threadId keeps each row's state tied to its thread as other threads
                // are unarchived and removed. LazyColumn rejects duplicate keys, so two items
                // sharing a threadId would fail.
                items(items, key = { it.threadId }) { conv ->
                    ArchivedConversationItem(conv, onClick = { onItemClick(conv) }, onUnarchive = {
                        onAction.confirm()
                        viewModel.unarchive(conv.threadId)
                    })
                }
            }
        }
    }
}

/** An archived conversation row: title, snippet and time; the trailing button unarchives it. */
@Composable
private fun ArchivedConversationItem(conv: Conversation, onClick: () -> Unit, onUnarchive: () -> Unit) {
    // A blank title falls back to the number, as in the conversation list.
    val title = conversationDisplayName(conv.title, conv.recipientIds)
    // The whole row is clickable, but the trailing IconButton handles its own taps, so pressing it
    // unarchives without opening the conversation.
    ListItem(
        headlineContent = { Text(title, maxLines = 1) },
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = { Text(conv.snippet, maxLines = 1) },
        trailingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(TimeUtils.formatConversationTimestamp(conv.snippetTimestamp), style = MaterialTheme.typography.bodySmall)
                IconButton(onClick = onUnarchive) {
                    // The description embeds the resolved title, so a screen reader names which
                    // conversation this button unarchives.
                    Icon(Icons.Default.Unarchive, stringResource(R.string.cd_unarchive_named, title), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        },
    )
}
