/*
 * Composes the bottom bar of a new-message screen: an optional length-counter line, then a row
 * with a picker button, a text field and a send button, plus a plain function that routes a send
 * to the view model. The counter decides whether to show from a MessageCounter, the recipient
 * count and the chat type. The row reads and writes the shared messageText state through a
 * remembered updater, and the send button's SendClickAction receives the same recipient, text,
 * attachment and view-model state. sendNewMessage chooses between one-to-one, MMS, group and
 * per-recipient sends from the address count and chat type.
 */
package app.newmessage.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.ui.ScreenActionHandler
import app.common.IndividualSendHandler
import app.common.LaunchAction
import app.input.TextStateUpdater
import app.messages.Contact
import app.prefs.ChatType
import app.state.NewMessageUiState
import com.message.app.presentation.viewmodel.NewMessageViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun NewMessageScreenKt(
    recipients: SnapshotStateList<Contact>,
    chatType: ChatType?,
    counter: MessageCounter?,
    pickerLauncher: ManagedActivityResultLauncher<*, *>,
    messageText: MutableState<String>,
    attachmentUri: MutableState<String?>,
    onTextChanged: (String) -> Unit,
    viewModel: NewMessageViewModel,
    onAddRecipient: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    uiState: MutableState<NewMessageUiState>
) {
    // Read during composition from an observed SnapshotStateList, so adding or removing a contact
    // recomposes this block and rechecks both the counter condition and the send button's enabled
    // state.
    val recipientCount = recipients.size

    Column(modifier = Modifier) {
        // Length counter, shown only when the message goes out as a single conversation
        val showCounter = counter != null && counter.charCount > 0
        if (showCounter && (recipientCount == 1 || chatType == ChatType.INDIVIDUAL)) {
            // When isGsm7 is true the limit is 160 and the first tag resource is used; otherwise
            // the limit is 70, the second tag is used, and an encoding note is appended in
            // parentheses.
            val isMms = counter!!.isGsm7
            val limit = if (isMms) 160 else 70
            val tag = if (isMms) stringResource(2131820941) else stringResource(2131820942)
            val partsWord = stringResource(2131821055)
            val encoding = stringResource(2131820938)
            val segments = counter.partCount
            // The line appears only past half the limit or once the text spans several parts; for
            // example, GSM-7 with 90 characters in one part gives 90 > 80 and shows "90/160 ·
            // tag", while non-GSM-7 with 30 characters in one part stays hidden because 30 < 35.
            if (segments > 1 || counter.charCount > limit / 2) {
                val text = StringBuilder().apply {
                    append("${counter.charCount}/$limit")
                    if (segments > 1) append(" · $segments $partsWord")
                    append(" · $tag")
                    if (!isMms) append(" ($encoding)")
                }.toString()
                val style = MaterialTheme.typography.labelSmall
                // Multi-part text switches to the tertiary colour, so the colour change happens at
                // the same point where the parts count is appended.
                val color = if (segments > 1) {
                    MaterialTheme.colorScheme.tertiary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                Text(
                    text,
                    modifier = Modifier.padding(horizontal = 56.dp, vertical = 2.dp),
                    color = color,
                    style = style
                )
                // A second label follows only for two or more parts, indented like the counter
                // line but with no vertical padding.
                if (segments >= 2) {
                    val segmentsWord = stringResource(2131821054)
                    Text(
                        segmentsWord,
                        modifier = Modifier.padding(horizontal = 56.dp, vertical = 0.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
        // Input row (left aligned with minimal padding)
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Remembered with the launcher as key, so one click handler is reused across
            // recompositions and rebuilt only if a different launcher is passed.
            val onPickerClick = remember(pickerLauncher) { LaunchAction(pickerLauncher, 2) }
            IconButton(onClick = onPickerClick, modifier = Modifier.size(48.dp)) {
                PickerButtonIcon()
            }
            // Keyed on the messageText state object, not its value, so typing does not recreate
            // the updater; the field both displays and edits through messageText.
            val onValueChange = remember(messageText) { TextStateUpdater(messageText, 14) }
            // The field takes the remaining row width via weight, between the picker button and
            // the spacer before send, and shows at most six lines.
            OutlinedTextField(
                value = messageText.value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                placeholder = { MessagePlaceholder() },
                maxLines = 6,
                shape = RoundedCornerShape(24),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color.Transparent,
                    unfocusedBorderColor = Color.Transparent
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The action is rebuilt when any listed key changes; snackbarHostState is captured but
            // is not a key, so it stays as it was when the action was last built.
            val onSend = remember(
                messageText, attachmentUri, recipients, onTextChanged, viewModel,
                chatType, onAddRecipient, context, scope
            ) {
                SendClickAction(
                    recipients, context, scope, messageText, attachmentUri,
                    snackbarHostState, viewModel, chatType, onTextChanged, onAddRecipient
                )
            }
            // Blank means empty or whitespace only, so "   " with no attachment keeps the button
            // disabled; three recipients with a null chat type also disable it, while one
            // recipient needs no chat type.
            val isTextBlank = messageText.value.isBlank()
            // Sending needs text or an attachment, no send in progress, and a chat type once there are several recipients
            IconButton(
                onClick = onSend,
                enabled = (!isTextBlank || attachmentUri.value != null) && !uiState.value.isSending &&
                    (recipients.size < 2 || chatType != null)
            ) {
                SendButtonContent(uiState, messageText, attachmentUri)
            }
        }
    }
}

/**
 * Dispatches a send by address count: exactly one address goes to sendMmsMessage when
 * pendingMmsBytes is non-null, else to sendMessage; any other count, including zero, goes to a
 * group or per-recipient send.
 */
fun sendNewMessage(
    addressList: ArrayList<String>,
    viewModel: NewMessageViewModel,
    text: String,
    chatType: ChatType?,
    onTextChanged: (String) -> Unit,
    inputText: MutableState<String>,
    errorState: MutableState<String?>,
    onAddRecipient: () -> Unit,
    recipientSelection: SnapshotStateList<Contact>,
    pendingMmsBytes: ByteArray?,
    pendingMmsMime: String?
) {
    // Built before branching and shared by the single, MMS and group sends; only the per-recipient
    // path uses a different handler.
    val callback = ScreenActionHandler(onTextChanged, inputText, errorState, 5)
    if (addressList.size == 1) {
        // Single address -> 1:1 regardless of chatType
        val mmsBytes = pendingMmsBytes
        if (mmsBytes != null) {
            // The mime type is passed as given, possibly null, whenever bytes are present.
            viewModel.sendMmsMessage(addressList.first(), text, mmsBytes, pendingMmsMime, callback)
        } else {
            viewModel.sendMessage(addressList.first(), text, callback)
        }
    } else {
        // A null chat type defaults to GROUP, so two addresses with no choice made become one
        // group send; only an explicit non-GROUP type splits the send into separate messages.
        val effectiveChatType = chatType ?: ChatType.GROUP
        if (effectiveChatType == ChatType.GROUP) {
            // Group sends take the MMS bytes and mime type even when they are null, leaving
            // attachment handling to the view model.
            viewModel.sendGroupMessage(addressList, text, pendingMmsBytes, pendingMmsMime, callback)
        } else {
            // The per-recipient handler also receives onAddRecipient and the recipient selection,
            // which the shared callback does not.
            viewModel.sendIndividualMessages(
                addressList, text, pendingMmsBytes, pendingMmsMime,
                IndividualSendHandler(onAddRecipient, recipientSelection, inputText, errorState, 3)
            )
        }
    }
}
