/*
 * Renders the blocked-conversations screen from a nullable list state. A null list shows a centred
 * progress indicator, an empty list shows an icon with a message, and any other list shows a lazy
 * column with one row per conversation. Tapping a row passes its threadId to onContactClick. The
 * row's trailing button calls confirm() on itemOptions and then asks the view model to unblock
 * that thread. The screen is drawn by calling the class instance like a composable, passing the
 * scaffold's padding.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.gif.HapticFeedback
import app.messages.Conversation
import com.message.app.R
import com.message.app.presentation.viewmodel.BlockedViewModel

/**
 * Holds the callbacks, view model and list state so the screen can be passed around as one value
 * and invoked later inside composition.
 */
internal class BlockedListContent(
    private val onContactClick: (Long) -> Unit,
    private val itemOptions: HapticFeedback,
    private val viewModel: BlockedViewModel,
    private val blockedState: State<List<Conversation>?>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading the State here, during composition, makes the screen recompose whenever the list
        // is replaced.
        val blockedContacts = blockedState.value
        when {
            // Null is treated as "not loaded yet", which is kept apart from a loaded list that
            // happens to be empty.
            blockedContacts == null -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                EmptyState(modifier)
            }
            // Same fill-and-padding modifier as the other branches, so the message is centred
            // within the area left by the scaffold.
            blockedContacts.isEmpty() -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    EmptyMessage(
                        stringResource(R.string.blocked_list_empty_state),
                        icon = Icons.Default.Block
                    )
                }
            }
            else -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)

                // Only a non-empty list reaches here, so the lazy column never starts with zero
                // items.
                LazyColumn(modifier = modifier) {
                    blockedContactItems(
                        blockedContacts,
                        onContactClick,
                        itemOptions,
                        viewModel
                    )
                }
            }
        }
    }
}

/** The loading state: a centred progress indicator. */
@Composable
private fun EmptyState(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * The icon has no content description, so accessibility services read only the message text.
 */
@Composable
private fun EmptyMessage(text: String, icon: ImageVector) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(text, style = MaterialTheme.typography.titleMedium)
    }
}

/** One row per blocked conversation; a click opens it, the trailing button unblocks it. */
private fun LazyListScope.blockedContactItems(
    items: List<Conversation>,
    onContactClick: (Long) -> Unit,
    itemOptions: HapticFeedback,
    viewModel: BlockedViewModel,
) {
    // Keying by threadId keeps each row tied to its conversation when the list changes, such as
    // after an unblock removes a row. Keys must be unique, because a lazy list rejects duplicate
    // keys.
    items(items, key = { it.threadId }) { conv ->
        ConversationRow(conv, { onContactClick(conv.threadId) }) {
            // confirm() runs before unblock, so its effect comes at the moment of the tap rather
            // than after the list updates.
            TextButton(onClick = {
                itemOptions.confirm()
                viewModel.unblock(conv.threadId)
            }) { Text(stringResource(R.string.unblock)) }
        }
    }
}
