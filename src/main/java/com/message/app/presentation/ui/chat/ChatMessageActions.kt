/*
 * Builds a message's long-press sheet and its details dialog, both driven by two
 * MutableState<Message?> holders owned by the caller. A non-null selected message composes the
 * sheet, and each row clears it through close before acting, so the sheet leaves composition as
 * the action starts. The details row hands the same message to the details holder, so
 * MessageDetailsDialog appears once the sheet is gone; dismissing the dialog clears that holder
 * again.
 */
package com.message.app.presentation.ui.chat

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.CopyMessageAction
import app.chat.ui.ItemDetailsContent
import app.chat.ui.MessageActionRunner
import app.messages.Message
import app.reactions.ReactionText
import app.ui.motion.rememberHaptics
import com.message.app.R
import com.message.app.domain.model.DeliveryStatus
import com.message.app.domain.model.MessageType
import com.message.app.presentation.viewmodel.ChatViewModel

/**
 * The long-press sheet of a bubble: the reaction row, then copy, share, forward, reply, star,
 * retry (failed sends only), details and delete. Each action closes the sheet; copy, star,
 * delete, retry and reply run through app/chat/ui's CopyMessageAction and MessageActionRunner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MessageActionsSheet(
    selected: MutableState<Message?>,
    details: MutableState<Message?>,
    viewModel: ChatViewModel,
    onForward: (String) -> Unit,
) {
    // With nothing selected the sheet is not composed at all; setting selected to null anywhere is
    // what hides it.
    val message = selected.value ?: return
    val context = LocalContext.current
    // Copy is handed the selection state itself instead of being wrapped in close, unlike the
    // other rows.
    val copy = CopyMessageAction(context, message.body, rememberHaptics(), selected)
    // Closes the sheet, then runs the action.
    fun close(action: () -> Unit) { selected.value = null; action() }
    // A swipe or outside tap clears the selection without running any action.
    ModalBottomSheet(onDismissRequest = { selected.value = null }) {
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // One tappable emoji per value of ReactionText.verbs; the tapped emoji is passed to
            // reactToMessage for this message's id after the sheet closes.
            ReactionText.verbs.values.forEach { emoji ->
                Text(emoji, fontSize = 26.sp, modifier = Modifier.clickable { close { viewModel.reactToMessage(message.id, emoji) } }.padding(8.dp))
            }
        }
        // The rows scroll, so the sheet stays usable on short screens; the bottom padding keeps
        // the last row off the edge.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(bottom = 24.dp)) {
            SheetRow(R.string.chat_page_text_21, copy)
            SheetRow(R.string.action_share) {
                close {
                    // The body is shared as plain text through the system chooser, which gets a
                    // null title.
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message.body)
                    context.startActivity(Intent.createChooser(send, null))
                }
            }
            // forwardMessage turns the body into the string the caller's onForward receives.
            SheetRow(R.string.chat_page_text_26) { close { onForward(viewModel.forwardMessage(message.body)) } }
            // These rows each build a MessageActionRunner over the view model and this message
            // with a different number, and hand its invoke to close; the runner is built only when
            // the row is tapped.
            SheetRow(R.string.chat_page_text_14) { close(MessageActionRunner(viewModel, message, 3)::invoke) }
            // The label follows the current starred state, so the same row reads as star or
            // unstar.
            SheetRow(if (message.isStarred) R.string.chat_page_text_11 else R.string.chat_page_text_22) {
                close(MessageActionRunner(viewModel, message, 2)::invoke)
            }
            // The retry row is offered only when the message's status is FAILED.
            if (message.status == DeliveryStatus.FAILED) {
                SheetRow(R.string.chat_page_text_20) { close(MessageActionRunner(viewModel, message, 0)::invoke) }
            }
            // Only the details holder is set; the dialog itself is composed by
            // MessageDetailsDialog.
            SheetRow(R.string.chat_page_text_16) { close { details.value = message } }
            SheetRow(R.string.chat_page_text_9) { close(MessageActionRunner(viewModel, message, 1)::invoke) }
        }
    }
}

/**
 * clickable comes before padding, so the whole padded row, not just the text, takes the tap.
 */
@Composable
private fun SheetRow(label: Int, onClick: () -> Unit) {
    Text(
        stringResource(label),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
    )
}

/** The message details (app/chat/ui/ItemDetailsContent); the status and "to" rows for sent messages. */
@Composable
internal fun MessageDetailsDialog(details: MutableState<Message?>) {
    // Like the sheet, the dialog exists only while the holder is non-null; both dismiss paths set
    // it back to null.
    val message = details.value ?: return
    AlertDialog(
        onDismissRequest = { details.value = null },
        confirmButton = { TextButton(onClick = { details.value = null }) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(stringResource(R.string.chat_page_text_2)) },
        text = ItemDetailsContent(message, message.type != MessageType.RECEIVED, null),
    )
}
