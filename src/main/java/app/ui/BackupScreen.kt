/*
 * Runs the screen for backing up and restoring messages. BackupScreen holds every dialog flag,
 * typed password, picked Uri and result as state, and the private helpers below read and write
 * those states, so each dialog appears or disappears only from them. Export goes from the Create
 * button to the password dialog, then to an encrypted JSON export or to a warning before an
 * unencrypted JSON or CSV export, and stores the outcome in backupResult for BackupResultDialog.
 * Restore goes from the file picker through an optional password prompt to
 * BackupViewModel.importMessages, whose callback either reopens a prompt or stores the outcome for
 * RestoreResultDialog.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.gif.HapticFeedback
import app.presentation.coroutines.BackupProgress
import app.presentation.coroutines.ExportFailure
import app.presentation.coroutines.ImportDecryptionError
import app.presentation.coroutines.ImportFailed
import app.presentation.coroutines.ImportFormatError
import app.presentation.coroutines.ImportResult
import app.presentation.coroutines.ImportSuccess
import app.presentation.coroutines.Marker
import app.presentation.coroutines.UriSuccess
import app.settings.screen.ExportFormResetAction
import app.settings.screen.KidModeStateEffect
import app.settings.screen.ResultHandlerCoroutine
import com.message.app.R
import com.message.app.presentation.viewmodel.BackupViewModel
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope

// The backup screen and its dialogs, moved out of ScreenHelpers.kt; the helpers below follow the
// decompiled lambdas named beside each.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackupScreen(onBackClick: () -> Unit, viewModel: BackupViewModel = hiltViewModel()) {
    // Collected as State holders and handed to BackupContent unread, so their values are read only
    // where the buttons and progress bar use them.
    val isWorking = viewModel.isWorking.collectAsState()
    val progress = viewModel.progress.collectAsState()
    val lastBackupDate = viewModel.lastBackupDate.collectAsState()
    val context = LocalContext.current
    val haptics = rememberHaptics()
    // The Scaffold's nestedScroll modifier passes content scroll to this behaviour; pinned keeps
    // the bar from collapsing.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Dialog flags, typed passwords, the picked Uri and the pending export are saveable
    // and survive recreation. The two result states below are only remembered and are lost
    // with it.
    val showPasswordDialog = rememberSaveable { mutableStateOf(false) }
    // The two backup entries stay in state after the dialog closes on the blank-password path.
    // They are wiped after an encrypted export starts, on dismiss, and when the unencrypted
    // warning is confirmed.
    val password = rememberSaveable { mutableStateOf("") }
    val confirmPassword = rememberSaveable { mutableStateOf("") }
    // Reset to empty each time a .enc file is picked; a failed decryption leaves it holding the
    // last attempt.
    val restorePassword = rememberSaveable { mutableStateOf("") }
    val showRestoreDialog = rememberSaveable { mutableStateOf(false) }
    // True only after a decryption failure; it adds the bad-password line to the restore dialog.
    val restoreNeedsPassword = rememberSaveable { mutableStateOf(false) }
    // The file waiting for a password. Both restore dialogs stay hidden while it is null, and both
    // of their dismiss paths clear it.
    val selectedUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // Non-null shows the unencrypted-export warning. On confirm, the value "json" means a plain
    // JSON export and any other value means the CSV export.
    val pendingExport = rememberSaveable { mutableStateOf<String?>(null) }
    // Asks whether a file that failed to parse as plain data is encrypted.
    val showRestorePasswordDialog = rememberSaveable { mutableStateOf(false) }
    // Set by restoreAction's callback for every outcome that needs no further password; cleared
    // only by the result dialog.
    val restoreResult = remember { mutableStateOf<ImportResult?>(null) }
    // Set by the callback of either export; cleared by closing the result dialog or by the open
    // action.
    val backupResult = remember { mutableStateOf<Marker?>(null) }
    // Each effect is keyed on its result value, so it restarts whenever a new result
    // arrives or the dialog clears it.
    // ResultHandlerCoroutine: success confirms, any other non-null result rejects.
    LaunchedEffect(restoreResult.value, block = ResultHandlerCoroutine(haptics, restoreResult, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the value, so the haptic runs once per new result instead of on every
    // recomposition. Clearing the result relaunches the effect with null, which gives no haptic.
    LaunchedEffect(backupResult.value) { announceBackupResult(haptics, backupResult) }
    // restoreResult is not a key because it is the same state object for the screen's
    // whole life.
    val startRestore = remember(
        viewModel, haptics, selectedUri, restoreNeedsPassword, showRestoreDialog, showRestorePasswordDialog,
    ) {
        // The keyed states come from rememberSaveable and keep their identity across
        // recompositions, so in practice the lambda is rebuilt only when viewModel or haptics
        // changes.
        restoreAction(
            viewModel, haptics, selectedUri, restoreNeedsPassword, showRestoreDialog,
            showRestorePasswordDialog, restoreResult,
        )
    }
    // backupResult keeps its identity for the screen's whole life, so viewModel is the only key
    // either export lambda needs.
    val exportBackup = remember(viewModel) { exportAction(viewModel, backupResult) }
    val exportUnencrypted = remember(viewModel) { exportUnencryptedAction(viewModel, backupResult) }
    // A cancelled pick delivers null, which onRestoreFilePicked ignores.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        onRestoreFilePicked(
            viewModel, startRestore, selectedUri, restorePassword, restoreNeedsPassword, showRestoreDialog, uri,
        )
    }
    // Both restore dialogs require a picked Uri; the flags alone show nothing.
    if (showRestoreDialog.value && selectedUri.value != null) {
        // Remembered inside the if, so the password is hidden again whenever the restore dialog
        // reopens.
        val passwordVisible = remember { mutableStateOf(false) }
        // Confirm starts the restore with the typed password. The close button and an outside tap
        // both clear the Uri and the error flag.
        AlertDialog(
            onDismissRequest = { dismissRestoreDialog(showRestoreDialog, restoreNeedsPassword, selectedUri) },
            confirmButton = {
                RestoreConfirmButton(selectedUri, restorePassword, showRestoreDialog, startRestore)
            },
            dismissButton = {
                DialogDismissButton(onClick = {
                    dismissRestoreDialog(showRestoreDialog, restoreNeedsPassword, selectedUri)
                })
            },
            title = { RestoreDialogTitle() },
            text = { RestoreDialogText(restorePassword, restoreNeedsPassword, passwordVisible) },
        )
    }
    // Confirm moves on to the restore dialog. Dismissing drops the Uri without touching
    // restoreNeedsPassword, which this path never sets.
    if (showRestorePasswordDialog.value && selectedUri.value != null) {
        AlertDialog(
            onDismissRequest = { dismissRestorePasswordDialog(showRestorePasswordDialog, selectedUri) },
            confirmButton = {
                RestorePasswordConfirmButton(
                    showRestorePasswordDialog, restorePassword, restoreNeedsPassword, showRestoreDialog,
                )
            },
            dismissButton = {
                DialogDismissButton(onClick = {
                    dismissRestorePasswordDialog(showRestorePasswordDialog, selectedUri)
                })
            },
            title = { RestorePasswordTitle() },
            text = { RestorePasswordText() },
        )
    }
    // Read into a local so the smart cast to non-null holds for the call below; a State's value
    // getter would not allow it.
    val restore = restoreResult.value
    if (restore != null) {
        // Setting null closes the dialog and relaunches the haptic effect with null.
        RestoreResultDialog(restore, onDismiss = { restoreResult.value = null })
    }
    // Same local read as above. The open action starts the viewer and then clears the result
    // itself.
    val backup = backupResult.value
    if (backup != null) {
        BackupResultDialog(
            backup,
            onShare = { shareBackup(context, backupResult, it) },
            onDismiss = { backupResult.value = null },
        )
    }
    // The dialog holds no text of its own: values and change handlers come from this screen, so
    // the entries outlive a closed dialog until one of the paths below clears them.
    if (showPasswordDialog.value) {
        BackupPasswordDialog(
            password = password.value,
            confirmPassword = confirmPassword.value,
            onPasswordChange = { password.value = it },
            onConfirmPasswordChange = { confirmPassword.value = it },
            onConfirm = {
                confirmBackupPassword(exportBackup, showPasswordDialog, password, confirmPassword, pendingExport)
            },
            onSkip = { skipBackupPassword(showPasswordDialog, password, confirmPassword, pendingExport) },
            onDismiss = { dismissPasswordDialog(showPasswordDialog, password, confirmPassword) },
        )
    }
    // Local copy, so PendingExportConfirmButton gets the non-null choice as it stood when the
    // dialog was drawn.
    val pending = pendingExport.value
    if (pending != null) {
        // Dismissing from outside only clears the pending export. The dismiss button
        // instead returns to the password dialog.
        AlertDialog(
            onDismissRequest = { pendingExport.value = null },
            confirmButton = {
                PendingExportConfirmButton(
                    pendingExport, password, confirmPassword, pending, exportBackup, exportUnencrypted,
                )
            },
            dismissButton = {
                DialogDismissButton(onClick = { backToPasswordDialog(pendingExport, showPasswordDialog) })
            },
            title = { PendingExportTitle() },
            text = { PendingExportText() },
        )
    }
    // The content receives the Scaffold padding so it starts below the top bar.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { BackupTopBar(scrollBehavior, onBackClick) },
    ) { padding ->
        BackupContent(padding, showPasswordDialog, launcher, isWorking, progress, lastBackupDate)
    }
}

/**
 * Holds only the visibility toggle; the two texts and every action come from the caller.
 */
@Composable
fun BackupPasswordDialog(
    password: String,
    confirmPassword: String,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onSkip: () -> Unit,
    onDismiss: () -> Unit,
) {
    val passwordVisible = remember { mutableStateOf(false) }
    // Worked cases for canConfirm, where && binds before ||: password "ab" with confirm "ab" gives
    // true, "ab" with "" gives false, and a blank password gives true whatever the confirm field
    // holds.
    val passwordsMatch = password == confirmPassword
    // A blank password skips encryption; otherwise both entries must match.
    val canConfirm = password.isBlank() || passwordsMatch && !confirmPassword.isBlank()
    // The dialog's own confirm slot is empty. Confirm and skip are handed to the field
    // content together with canConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { DialogDismissButton(onDismiss) },
        title = { BackupPasswordTitle() },
        text = {
            BackupPasswordFields(
                password, onPasswordChange, confirmPassword, passwordsMatch, onConfirmPasswordChange,
                canConfirm, onConfirm, onSkip, passwordVisible,
            )
        },
    )
}

/**
 * On success, close sits in the confirm slot and the open action in the dismiss slot. A failure
 * shows close alone.
 */
@Composable
fun BackupResultDialog(result: Marker, onShare: (Marker) -> Unit, onDismiss: () -> Unit) {
    when (result) {
        is UriSuccess -> AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { DialogDismissButton(onDismiss) },
            dismissButton = { ShareBackupButton(onShare, result) },
            title = { BackupCreatedTitle() },
            text = { BackupCreatedText(result) },
        )

        // A failed backup offers no share action, only close.
        ExportFailure -> AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { DialogDismissButton(onDismiss) },
            title = { BackupFailedTitle() },
            text = { BackupFailedText() },
        )
    }
}

@Composable
fun RestoreResultDialog(result: ImportResult, onDismiss: () -> Unit) {
    // title and message are assigned once in each branch, so every ImportResult case
    // needs a branch here.
    val title: String
    val message: String
    when (result) {
        is ImportSuccess -> {
            title = stringResource(R.string.restore_success_title)
            val builder = StringBuilder()
            // Example: imported 120, skipped 3, failed 0 gives the count text followed only by the
            // skipped text.
            builder.append(stringResource(R.string.restore_message_count, result.imported))
            // The message count always appears. Skipped and failed counts are appended
            // only when above zero.
            if (result.skipped > 0) {
                builder.append(stringResource(R.string.restore_skipped_count, result.skipped))
            }
            if (result.failed > 0) {
                builder.append(stringResource(R.string.restore_failed_count, result.failed))
            }
            message = builder.toString()
        }

        ImportFailed -> {
            // All failure cases share one title and differ only in the message.
            title = stringResource(R.string.restore_failed_title)
            message = stringResource(R.string.restore_error_generic)
        }

        ImportFormatError -> {
            title = stringResource(R.string.restore_failed_title)
            message = stringResource(R.string.restore_error_invalid_file)
        }

        ImportDecryptionError -> {
            title = stringResource(R.string.restore_failed_title)
            message = stringResource(R.string.restore_error_bad_password)
        }

        // NoDefaultSmsApp, the last ImportResult: the interface is Java, so its last case is else.
        else -> {
            title = stringResource(R.string.restore_failed_title)
            message = stringResource(R.string.restore_error_unsupported)
        }
    }
    // Every case ends in the same close-only dialog; only the title and message chosen above
    // differ.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { DialogDismissButton(onDismiss) },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/**
 * Keyed on the view, so a new host view gets a new HapticFeedback while recompositions reuse the
 * existing one.
 */
@Composable
private fun rememberHaptics(): HapticFeedback {
    val view = LocalView.current
    return remember(view) { HapticFeedback(view) }
}

/** KidModeStateEffect: UriSuccess confirms, ExportFailure rejects, null gives no haptic. */
private suspend fun CoroutineScope.announceBackupResult(haptics: HapticFeedback, backupResult: MutableState<Marker?>) =
    KidModeStateEffect(haptics, backupResult).invoke(this)

/**
 * BackupImportHandler with PickResultHandler (variant 1): a wrong or missing password reopens the
 * restore dialog asking for one; a plain-format failure without a password asks whether the file
 * is encrypted; any other result is shown.
 */
private fun restoreAction(
    viewModel: BackupViewModel,
    haptics: HapticFeedback,
    selectedUri: MutableState<Uri?>,
    restoreNeedsPassword: MutableState<Boolean>,
    showRestoreDialog: MutableState<Boolean>,
    showRestorePasswordDialog: MutableState<Boolean>,
    restoreResult: MutableState<ImportResult?>,
): (Uri, String) -> Unit = { uri, pw ->
    viewModel.importMessages(uri, pw) { importResult ->
        if (importResult is ImportDecryptionError) {
            // Wrong password: reject haptic, keep the Uri and reopen the restore dialog with the
            // error line. restorePassword is left as typed, so the failed entry is still in the
            // field.
            haptics.reject()
            selectedUri.value = uri
            restoreNeedsPassword.value = true
            showRestoreDialog.value = true
        } else if (importResult is ImportFormatError && pw.isBlank()) {
            // A file that failed as plain data may still be encrypted even though its name lacks
            // .enc, so the password question opens instead of a result. No haptic fires on this
            // path.
            selectedUri.value = uri
            showRestorePasswordDialog.value = true
        } else {
            // Every other outcome goes to the result dialog and its haptic effect, including a
            // format error after a password was given.
            restoreResult.value = importResult
        }
    }
}

/** ViewModelCallbackLambda kind 14: the JSON export, its result stored for the dialog. */
private fun exportAction(viewModel: BackupViewModel, backupResult: MutableState<Marker?>): (String) -> Unit =
    { password -> viewModel.exportJson(password) { backupResult.value = it } }

/**
 * Same result path as exportAction, but exportCsv takes no password.
 */
private fun exportUnencryptedAction(viewModel: BackupViewModel, backupResult: MutableState<Marker?>): () -> Unit =
    { viewModel.exportCsv { backupResult.value = it } }

/** MultiCaseLambda case 4: a ".enc" file asks for its password first, others restore at once. */
private fun onRestoreFilePicked(
    viewModel: BackupViewModel,
    startRestore: (Uri, String) -> Unit,
    selectedUri: MutableState<Uri?>,
    restorePassword: MutableState<String>,
    restoreNeedsPassword: MutableState<Boolean>,
    showRestoreDialog: MutableState<Boolean>,
    uri: Uri?,
) {
    // Null means the picker was cancelled, and nothing changes.
    if (uri != null) {
        // The match ignores case on the display name: "messages.ENC" opens the password dialog,
        // while "messages.json" restores at once.
        if (viewModel.resolveDisplayName(uri).endsWith(".enc", true)) {
            selectedUri.value = uri
            // A fresh entry with no error line, whatever the last attempt left behind.
            restorePassword.value = ""
            restoreNeedsPassword.value = false
            showRestoreDialog.value = true
        } else {
            // Unencrypted attempt; if it fails with a format error, restoreAction opens the
            // password question.
            startRestore(uri, "")
        }
    }
}

/** SessionStateResetLambda kind 2. */
private fun dismissRestoreDialog(
    showRestoreDialog: MutableState<Boolean>,
    restoreNeedsPassword: MutableState<Boolean>,
    selectedUri: MutableState<Uri?>,
) {
    // Clearing the Uri alone would hide the dialog; the flags are reset too so a later pick starts
    // clean. restorePassword is kept until the next .enc pick resets it.
    showRestoreDialog.value = false
    restoreNeedsPassword.value = false
    selectedUri.value = null
}

/**
 * There is no error flag to reset here, since only the decryption path sets it.
 */
private fun dismissRestorePasswordDialog(showRestorePasswordDialog: MutableState<Boolean>, selectedUri: MutableState<Uri?>) {
    showRestorePasswordDialog.value = false
    selectedUri.value = null
}

/** ViewModelCallbackLambda kind 15: opens the saved file for viewing, then closes the dialog. */
private fun shareBackup(context: Context, backupResult: MutableState<Marker?>, result: Marker) {
    // Only ShareBackupButton calls this, always with a UriSuccess. Any exception, such as no app
    // able to view the file, is dropped, and the result dialog closes either way.
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = (result as UriSuccess).uri
        // The read grant lets the viewing app open the content Uri. Assigning flags replaces any
        // others on the intent.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(intent)
    } catch (ignored: Exception) {
    }
    backupResult.value = null
}

/** A blank password exports plain JSON after the warning; otherwise the encrypted export starts. */
private fun confirmBackupPassword(
    exportBackup: (String) -> Unit,
    showPasswordDialog: MutableState<Boolean>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    pendingExport: MutableState<String?>,
) {
    // The dialog closes on both paths.
    showPasswordDialog.value = false
    if (password.value.isBlank()) {
        // A blank password routes through the warning. The entries are not cleared yet, so going
        // back shows them as typed.
        pendingExport.value = "json"
    } else {
        // The encrypted export starts and both entries are wiped at once, so the password does not
        // stay in saved state.
        exportBackup(password.value)
        password.value = ""
        confirmPassword.value = ""
    }
}

/** ExportFormResetAction case 0: skipping the password offers the CSV export. */
private fun skipBackupPassword(
    showPasswordDialog: MutableState<Boolean>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    pendingExport: MutableState<String?>,
) {
    // Delegates to ExportFormResetAction with case 0; the restore question's button uses the same
    // class with case 1.
    ExportFormResetAction(showPasswordDialog, password, confirmPassword, pendingExport, 0).invoke()
}

/** SessionStateResetLambda kind 1. */
private fun dismissPasswordDialog(
    showPasswordDialog: MutableState<Boolean>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
) {
    // Unlike the blank-password path, dismissing wipes both entries.
    showPasswordDialog.value = false
    password.value = ""
    confirmPassword.value = ""
}

private fun backToPasswordDialog(pendingExport: MutableState<String?>, showPasswordDialog: MutableState<Boolean>) {
    // Back reopens the password dialog with its entries intact.
    pendingExport.value = null
    showPasswordDialog.value = true
}

@Composable
private fun DialogDismissButton(onClick: () -> Unit) {
    // Every close, cancel and dismiss action in these dialogs uses this one label.
    TextButton(onClick = onClick) { Text(stringResource(R.string.close)) }
}

@Composable
private fun RestoreConfirmButton(
    selectedUri: MutableState<Uri?>,
    restorePassword: MutableState<String>,
    showRestoreDialog: MutableState<Boolean>,
    startRestore: (Uri, String) -> Unit,
) {
    // The dialog hides before the restore starts, and selectedUri is kept so restoreAction can
    // reopen the dialog on a wrong password. The null check covers a Uri cleared in between.
    TextButton(onClick = {
        val uri = selectedUri.value
        showRestoreDialog.value = false
        if (uri != null) startRestore(uri, restorePassword.value)
    }) { Text(stringResource(R.string.recover_backup)) }
}

@Composable
private fun RestoreDialogTitle() {
    Text(stringResource(R.string.recover_backup))
}

@Composable
private fun PasswordField(value: String, onValueChange: (String) -> Unit, label: String, visible: MutableState<Boolean>) {
    // Masked unless visible is set. The backup dialog gives both fields one visibility state, so
    // one checkbox reveals both.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun ShowPasswordRow(visible: MutableState<Boolean>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = visible.value, onCheckedChange = { visible.value = it })
        Text(stringResource(R.string.backup_show_password))
    }
}

@Composable
private fun RestoreDialogText(
    restorePassword: MutableState<String>,
    restoreNeedsPassword: MutableState<Boolean>,
    passwordVisible: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Set when the last try failed to decrypt the file.
        if (restoreNeedsPassword.value) {
            Text(stringResource(R.string.restore_error_bad_password), color = MaterialTheme.colorScheme.error)
        }
        // The entry writes straight into restorePassword, which RestoreConfirmButton reads on
        // click.
        PasswordField(restorePassword.value, { restorePassword.value = it }, stringResource(R.string.backup_password), passwordVisible)
        ShowPasswordRow(passwordVisible)
    }
}

/** ExportFormResetAction default branch: the restore dialog opens with an empty password. */
@Composable
private fun RestorePasswordConfirmButton(
    showRestorePasswordDialog: MutableState<Boolean>,
    restorePassword: MutableState<String>,
    restoreNeedsPassword: MutableState<Boolean>,
    showRestoreDialog: MutableState<Boolean>,
) {
    // The action instance is itself the click handler.
    TextButton(
        onClick = ExportFormResetAction(showRestorePasswordDialog, restorePassword, restoreNeedsPassword, showRestoreDialog, 1),
    ) { Text(stringResource(R.string.backup_enter_password)) }
}

@Composable
private fun RestorePasswordTitle() {
    Text(stringResource(R.string.backup_encrypted_title))
}

@Composable
private fun RestorePasswordText() {
    Text(stringResource(R.string.backup_encrypted_text))
}

/** ConversationActions' last case: "json" exports unencrypted JSON, anything else the CSV. */
@Composable
private fun PendingExportConfirmButton(
    pendingExport: MutableState<String?>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    pending: String,
    exportBackup: (String) -> Unit,
    exportUnencrypted: () -> Unit,
) {
    // The warning closes and both entries are wiped before either export starts.
    TextButton(onClick = {
        pendingExport.value = null
        password.value = ""
        confirmPassword.value = ""
        if (pending == "json") {
            // Passes an empty password to the same JSON export call that the encrypted path makes
            // with the typed one.
            exportBackup("")
        } else {
            exportUnencrypted()
        }
    }) { Text(stringResource(R.string.backup_export)) }
}

@Composable
private fun PendingExportTitle() {
    Text(stringResource(R.string.backup_unencrypted_title))
}

@Composable
private fun PendingExportText() {
    Text(stringResource(R.string.backup_unencrypted_text))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BackupTopBar(scrollBehavior: TopAppBarScrollBehavior, onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.settings_indexed_text_3)) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.bscr_back))
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

@Composable
private fun BackupContent(
    padding: PaddingValues,
    showPasswordDialog: MutableState<Boolean>,
    launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    isWorking: State<Boolean>,
    progress: State<BackupProgress?>,
    lastBackupDate: State<Long>,
) {
    // Outer padding from the Scaffold, then a fixed 16 dp margin.
    Column(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The store reads 0 until a backup was made.
        val last = lastBackupDate.value
        Text(
            if (last > 0L) {
                // The stored value is read as epoch milliseconds and formatted in the device's
                // default locale and time zone, showing both date and time.
                stringResource(R.string.backup_last, DateFormat.getDateTimeInstance().format(Date(last)))
            } else {
                stringResource(R.string.backup_never)
            },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Both buttons are disabled while the view model reports work.
        Button(
            onClick = { showPasswordDialog.value = true },
            enabled = !isWorking.value,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.backup_create)) }
        OutlinedButton(
            onClick = { launcher.launch(arrayOf("*/*")) },
            enabled = !isWorking.value,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.recover_backup)) }
        if (isWorking.value) {
            val current = progress.value
            // The total > 0 guard avoids dividing by zero. For example, done 250 of total 1000
            // draws the bar at 0.25 with the count text, while null progress or a total of 0 gets
            // the indeterminate bar.
            if (current != null && current.total > 0) {
                LinearProgressIndicator(
                    progress = { current.done.toFloat() / current.total },
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(stringResource(R.string.backup_progress, current.done, current.total))
            } else {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
private fun BackupPasswordTitle() {
    Text(stringResource(R.string.backup_password_title))
}

@Composable
private fun BackupPasswordFields(
    password: String,
    onPasswordChange: (String) -> Unit,
    confirmPassword: String,
    passwordsMatch: Boolean,
    onConfirmPasswordChange: (String) -> Unit,
    canConfirm: Boolean,
    onConfirm: () -> Unit,
    onSkip: () -> Unit,
    passwordVisible: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.backup_password_text))
        PasswordField(password, onPasswordChange, stringResource(R.string.backup_password), passwordVisible)
        PasswordField(confirmPassword, onConfirmPasswordChange, stringResource(R.string.backup_password_confirm), passwordVisible)
        // The mismatch line waits until something is typed in the confirm field: "abc" with an
        // empty confirm shows nothing, and "abc" with "ab" shows it.
        if (!passwordsMatch && confirmPassword.isNotEmpty()) {
            Text(stringResource(R.string.backup_passwords_differ), color = MaterialTheme.colorScheme.error)
        }
        ShowPasswordRow(passwordVisible)
        // Export follows canConfirm. The CSV button below is always enabled and goes through
        // onSkip.
        Button(onClick = onConfirm, enabled = canConfirm, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_export))
        }
        TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.backup_export_csv))
        }
    }
}

@Composable
private fun ShareBackupButton(onShare: (Marker) -> Unit, result: UriSuccess) {
    // Sits in the dismiss slot of the success dialog.
    TextButton(onClick = { onShare(result) }) { Text(stringResource(R.string.backup_open)) }
}

@Composable
private fun BackupCreatedTitle() {
    Text(stringResource(R.string.backup_created_title))
}

@Composable
private fun BackupCreatedText(result: UriSuccess) {
    // The message is filled with the saved file's name from the success result.
    Text(stringResource(R.string.backup_created_text, result.filename))
}

@Composable
private fun BackupFailedTitle() {
    Text(stringResource(R.string.backup_failed_title))
}

@Composable
private fun BackupFailedText() {
    Text(stringResource(R.string.backup_failed_text))
}
