/*
 * Lists quarantined conversations in the shared back scaffold and owns the two confirmation flows.
 * The content writes a row's conversation into conversationToDelete or conversationToBlock, and a
 * dialog is shown while either holds a value. Confirming calls the view model before the holder is
 * cleared. The snackbar text and undo label are resolved here and handed to the content along with
 * the coroutine scope and snackbar host.
 */
package app.navigation2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.messages.Conversation
import app.ui.conversation.QuarantineScreenContent
import com.message.app.R
import com.message.app.presentation.viewmodel.QuarantineViewModel

/**
 * The QuarantinedConversations route: quarantined conversations; a click opens one, the row buttons
 * move it to the inbox (undo from the snackbar), delete it, or delete it and block its sender after a confirmation.
 */
@Composable
fun QuarantineScreen(
    onBack: () -> Unit,
    openConversation: (Long) -> Unit,
    viewModel: QuarantineViewModel = hiltViewModel(),
) {
    val conversations = viewModel.conversations.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Null means no dialog; a non-null value names the conversation the dialog acts on.
    val conversationToDelete = remember { mutableStateOf<Conversation?>(null) }
    val conversationToBlock = remember { mutableStateOf<Conversation?>(null) }
    MutationErrorEffect(viewModel.mutationErrors, snackbarHostState)
    BackScaffold(stringResource(R.string.quarantine_title), onBack, snackbarHostState) { padding ->
        QuarantineScreenContent(
            padding,
            conversations.value,
            viewModel,
            coroutineScope,
            snackbarHostState,
            stringResource(R.string.quarantine_moved_to_inbox),
            stringResource(R.string.undo),
            conversationToDelete,
            conversationToBlock,
        ) { openConversation(it.threadId) }
    }
    // Each holder drives its own dialog, so if both were set, both dialogs would be composed.
    // Clearing a holder is what closes its dialog.
    conversationToDelete.value?.let { conv ->
        ConfirmDialog(stringResource(R.string.delete), { conversationToDelete.value = null }) { viewModel.delete(conv.threadId) }
    }
    conversationToBlock.value?.let { conv ->
        ConfirmDialog(stringResource(R.string.block), { conversationToBlock.value = null }) { viewModel.deleteAndBlock(conv) }
    }
}

/**
 * The action label serves as both the title and the confirm text. Confirm runs onConfirm then
 * onDismiss, while Cancel or a tap outside only runs onDismiss.
 */
@Composable
private fun ConfirmDialog(action: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(action) },
        confirmButton = {
            TextButton(onClick = {
                onConfirm()
                onDismiss()
            }) { Text(action) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
