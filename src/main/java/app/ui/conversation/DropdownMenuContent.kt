/*
 * Emits the items of a conversation row's overflow menu. Every item first sets menuState to false
 * so the menu closes, then runs its action. Share, archive and report only call their callbacks.
 * Pin, mute and block call their callback and then actionNotifier.notifyToggled with the
 * conversationState object this composition received. Their labels flip between the two wordings
 * of each pair according to isPinned, isMuted and isBlocked, while the read item depends on the
 * separate isRead flag. Delete runs no deletion itself and only raises deleteDialogState for the
 * caller.
 */
package app.ui.conversation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.ui.feedback.ConversationActionNotifier
import com.message.app.R
import app.messages.Conversation

/** Dropdown menu — overflow actions for a single conversation row. */
@Composable
internal fun DropdownMenuContent(
    menuState: MutableState<Boolean>,
    isRead: Boolean,
    actionNotifier: ConversationActionNotifier,
    onShare: () -> Unit,
    onReport: () -> Unit,
    onMarkUnread: () -> Unit,
    onBlock: () -> Unit,
    onMute: () -> Unit,
    onPin: () -> Unit,
    conversationState: Conversation,
    onArchive: () -> Unit,
    deleteDialogState: MutableState<Boolean>,
    onMarkRead: () -> Unit
) {
    // The menu is closed before the callback runs, so a callback that opens another screen or
    // sheet does not leave the menu showing.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.share)) },
        onClick = {
            menuState.value = false
            onShare()
        },
        leadingIcon = { Icon(Icons.Default.Share, contentDescription = null) }
    )
    // The label shows the action a tap will take, e.g. isPinned true reads "unpin". onPin runs
    // before the notifier, which receives the same conversationState object that was used to pick
    // the label.
    DropdownMenuItem(
        text = {
            Text(stringResource(if (conversationState.isPinned) R.string.unpin else R.string.pin))
        },
        onClick = {
            menuState.value = false
            onPin()
            actionNotifier.notifyToggled(conversationState)
        },
        leadingIcon = { Icon(Icons.Default.PushPin, contentDescription = null) }
    )
    // One item covers both directions: isRead true shows mark_unread and calls onMarkUnread,
    // otherwise mark_read and onMarkRead. This item sends nothing to actionNotifier.
    DropdownMenuItem(
        text = {
            Text(stringResource(if (isRead) R.string.mark_unread else R.string.mark_read))
        },
        onClick = {
            menuState.value = false
            if (isRead) onMarkUnread() else onMarkRead()
        },
        leadingIcon = { Icon(Icons.Default.MarkEmailRead, contentDescription = null) }
    )
    // The icon shows the state a tap leads to: a muted conversation shows the Notifications icon
    // and an unmuted one shows NotificationsOff.
    DropdownMenuItem(
        text = {
            Text(stringResource(if (conversationState.isMuted) R.string.unmute else R.string.mute))
        },
        onClick = {
            menuState.value = false
            onMute()
            actionNotifier.notifyToggled(conversationState)
        },
        leadingIcon = {
            Icon(
                if (conversationState.isMuted) Icons.Default.Notifications else Icons.Default.NotificationsOff,
                contentDescription = null
            )
        }
    )
    // Archive and report close the menu and call their callbacks only, with no notifier call.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.archive)) },
        onClick = {
            menuState.value = false
            onArchive()
        },
        leadingIcon = { Icon(Icons.Default.Archive, contentDescription = null) }
    )
    DropdownMenuItem(
        text = { Text(stringResource(R.string.report)) },
        onClick = {
            menuState.value = false
            onReport()
        },
        leadingIcon = { Icon(Icons.Default.Report, contentDescription = null) }
    )
    // The divider sets block and delete apart from the other actions.
    HorizontalDivider()
    // Block follows the same close, callback, notify order as pin and mute, with its label chosen
    // by isBlocked.
    DropdownMenuItem(
        text = {
            Text(stringResource(if (conversationState.isBlocked) R.string.unblock else R.string.block))
        },
        onClick = {
            menuState.value = false
            onBlock()
            actionNotifier.notifyToggled(conversationState)
        },
        leadingIcon = { Icon(Icons.Default.Block, contentDescription = null) }
    )
    // No delete callback is taken at all; deletion depends on whoever observes deleteDialogState.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.delete)) },
        onClick = {
            // Close the menu and let the caller show the delete confirmation
            menuState.value = false
            deleteDialogState.value = true
        },
        leadingIcon = { Icon(Icons.Default.Delete, contentDescription = null) }
    )
}
