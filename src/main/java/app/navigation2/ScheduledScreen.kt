/*
 * Shows scheduled messages and the two dialogs that act on them. The list content records which
 * card was tapped by writing a message id into editingId or actionId. Each dialog looks that id up
 * in the latest list and is composed only while a match exists, so it disappears if the message
 * leaves the list. Send-now, cancel and save come from SendOrCancelAction and
 * EditScheduledMessageAction, which receive the id state alongside the view model.
 */
package app.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.gif.HapticFeedback
import app.settings.screen.EditScheduledMessageAction
import app.settings.screen.ScheduledMessageListContent
import app.settings.screen.ScheduledMessageSource
import app.settings.screen.SendOrCancelAction
import com.message.app.R
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel
import java.text.DateFormat
import java.util.Date

/**
 * Route ScheduledMessages: every scheduled message. A tap on a pending one edits its text; the
 * card's button asks to send it now or cancel it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScheduledScreen(onBack: () -> Unit, viewModel: ScheduledMessagesViewModel = hiltViewModel()) {
    val scheduledMessages = viewModel.scheduledMessages.collectAsState()
    val view = LocalView.current
    val haptics = remember(view) { HapticFeedback(view) }
    // Ids the cards write through ScheduledIdSetter; the dialogs below clear them.
    val editingId = remember { mutableStateOf<Long?>(null) }
    val actionId = remember { mutableStateOf<Long?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    MutationErrorEffect(viewModel.mutationErrors, snackbarHostState)
    // A null list, before the first emission, is treated as empty, so no dialog can match yet.
    val messages = scheduledMessages.value.orEmpty()
    // Example: with actionId 42 and messages 41 and 42 in the list, message 42 is picked; with no
    // match, action is null and no dialog is composed.
    val action = messages.firstOrNull { it.id == actionId.value }
    if (action != null) {
        AlertDialog(
            onDismissRequest = { actionId.value = null },
            confirmButton = {
                TextButton(onClick = SendOrCancelAction(haptics, viewModel, action.id, actionId, 0)) {
                    Text(stringResource(R.string.bscr_send_now))
                }
            },
            dismissButton = {
                TextButton(onClick = SendOrCancelAction(haptics, viewModel, action.id, actionId, 1)) {
                    Text(stringResource(R.string.bscr_cancel_message))
                }
            },
            title = { Text(stringResource(R.string.settings_indexed_text_22)) },
            text = { Text(action.body) },
        )
    }
    val editing = messages.firstOrNull { it.id == editingId.value }
    if (editing != null) {
        EditScheduledDialog(editing, haptics, viewModel, editingId)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_indexed_text_22)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.bscr_back))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        ScheduledMessageListContent(padding, editingId, actionId, scheduledMessages)
    }
}

/** The body of a pending message, edited; its time (ScheduledMessageSource kind 0) is kept. */
@Composable
private fun EditScheduledDialog(
    message: ScheduledMessageEntity,
    haptics: HapticFeedback,
    viewModel: ScheduledMessagesViewModel,
    editingId: MutableState<Long?>,
) {
    // Both values come from ScheduledMessageSource, invoked with kind 1 for the body and kind 0
    // for the time, and are cast to the state types this dialog reads. They are keyed on
    // message.id, so typing survives recompositions and re-emissions of the same message, while a
    // different message starts a fresh draft.
    @Suppress("UNCHECKED_CAST")
    val body = remember(message.id) { ScheduledMessageSource(message, 1).invoke() as MutableState<String> }
    val time = remember(message.id) { ScheduledMessageSource(message, 0).invoke() as MutableLongState }
    // Save passes the edited body and the time to EditScheduledMessageAction. Nothing in this
    // dialog writes the time, so it stays the value read from the message.
    AlertDialog(
        onDismissRequest = { editingId.value = null },
        confirmButton = {
            TextButton(onClick = {
                EditScheduledMessageAction(haptics, viewModel, message.id, editingId).invoke(body.value, time.longValue)
            }) { Text(stringResource(R.string.bscr_save)) }
        },
        dismissButton = {
            TextButton(onClick = { editingId.value = null }) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.bscr_edit_scheduled)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = body.value, onValueChange = { body.value = it }, modifier = Modifier.fillMaxWidth())
                // The time is formatted in the default locale's default date-time style and shown
                // read-only beneath the text field.
                Text(stringResource(R.string.scheduled_for, DateFormat.getDateTimeInstance().format(Date(time.longValue))))
            }
        },
    )
}
