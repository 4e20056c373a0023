/*
 * Renders two parts of a scheduled-message screen, and all their state lives in MutableState
 * holders owned by the caller. ScheduledMessageList hands the list and editor states to
 * ScheduledMessageItems to build the lazy list. Below that list it shows a footer with either a
 * loading label or a pluralized count, plus the next send time when one is set.
 * ScheduledMessageContent edits one ScheduledMessageEntity. Typing writes straight into draft, the
 * time button only raises showSentDate, and onDraftChange runs only when the confirm button is
 * pressed.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.schedule.ScheduleComposables
import com.message.app.data.local.entity.ScheduledMessageEntity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * List of scheduled messages followed by a summary row with the message count
 * and, when known, the next send time.
 */
@Composable
internal fun ScheduledMessageList(
    selectedMessage: MutableState<*>,
    editText: MutableState<*>,
    editTime: MutableState<*>,
    showEditor: MutableState<*>,
    messages: MutableState<List<*>>,
    isLoading: MutableState<Boolean>,
    nextSendTime: MutableState<Long?>
) {
    Column(modifier = Modifier.padding(6.dp)) {
        // The item content is only rebuilt when one of the editor states changes.
        val items = remember(selectedMessage, editText, editTime, showEditor) {
            // messages and isLoading are not remember keys, so passing new holder objects for only
            // those two keeps the previously built content.
            ScheduledMessageItems(messages, isLoading, selectedMessage, editText, editTime, showEditor, 1)
        }
        // The remembered builder is used directly as the list content, with 6 dp between items.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp), content = items)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, the footer shows a fixed label instead of a count. Otherwise the size
            // is passed twice: once to pick the plural form and once as the format argument, so 3
            // messages selects the form for 3 and prints 3.
            val title = if (isLoading.value) {
                stringResource(2131820759)
            } else {
                pluralStringResource(2131689480, messages.value.size, messages.value.size)
            }
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium
            )
            // Reading the value once into a local lets the null check smart-cast it. The raw Long
            // goes into the string resource as is, and is not formatted here the way the editor
            // formats its time.
            val time = nextSendTime.value
            if (time != null) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(2131821062, time),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Editor for a single scheduled message: recipient line, text field,
 * send time with an optional warning, and the confirm button.
 */
@Composable
internal fun ScheduledMessageContent(
    message: ScheduledMessageEntity,
    draft: MutableState<String>,
    onDraftChange: () -> Unit,
    showSentDate: MutableState<Boolean>,
    dateFormat: SimpleDateFormat,
    sendTime: MutableLongState,
    listState: MutableState<Boolean>
) {
    Column {
        Text(
            text = stringResource(2131821068, ScheduledMessageEntity.formatRecipients(message.recipients)),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(Modifier.height(8.dp))
        // Every keystroke replaces draft.value directly, and onDraftChange is not called on
        // typing.
        OutlinedTextField(
            value = draft.value,
            onValueChange = { draft.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = ScheduleComposables.messageLabel
        )
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the time column take all width left over, which pushes the time
            // button to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // sendTime is read as epoch milliseconds and formatted on each recomposition with
                // the caller's dateFormat.
                Text(
                    text = dateFormat.format(Date(sendTime.longValue)),
                    style = MaterialTheme.typography.bodyMedium
                )
                // When listState is true, an error-colored warning appears under the send time.
                if (listState.value) {
                    Text(
                        text = stringResource(2131820855),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // This only sets showSentDate to true; nothing in this function sets it back to false.
            TextButton(
                onClick = { showSentDate.value = true },
                content = ScheduleComposables.timeButtonContent
            )
        }
        Spacer(Modifier.height(8.dp))
        // The caller's callback runs only from this button, so whatever it does with the edited
        // draft happens on confirm.
        Button(
            onClick = onDraftChange,
            modifier = Modifier.fillMaxWidth(),
            content = ScheduleComposables.confirmButtonContent
        )
    }
}
