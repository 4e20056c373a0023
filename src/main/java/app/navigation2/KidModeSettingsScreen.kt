package app.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.screen.KidAllowlistItems
import app.settings.screen.KidModeAddNumberAction
import app.settings.screen.SettingsOptionsContent
import com.message.app.R
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

/**
 * Kid mode settings. Follows app/settings/screen/KidModeSettingsContent: header (switch), status,
 * one KidAllowlistItems row per allowlist entry, then the add-number dialog whose confirm is
 * KidModeAddNumberAction, and a change-PIN row (the PIN actions row) that opens KidModePin(true).
 * The guardian sync token row takes the token as ViewModelCallbackLambda kind 16 does: saved, then the sync runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KidModeSettingsScreen(
    onBack: () -> Unit,
    openBlockedLog: () -> Unit,
    openChangePin: () -> Unit,
    viewModel: KidModeSettingsViewModel = hiltViewModel()
) {
    val enabled by viewModel.isEnabled.collectAsState()
    val allowlist by viewModel.allowlist.collectAsState()
    val blockedCount by viewModel.blockedCount.collectAsState()
    val showAddDialog = remember { mutableStateOf(false) }
    val pendingNumber = remember { mutableStateOf("") }
    val pendingLabel = remember { mutableStateOf("") }
    val showTokenDialog = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.kid_mode_settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                }
            )
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.kid_mode_switch_title)) },
                    supportingContent = { Text(stringResource(R.string.kid_mode_switch_description)) },
                    trailingContent = { Switch(checked = enabled, onCheckedChange = viewModel::setEnabled) }
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.kid_mode_blocked_log_title)) },
                    trailingContent = { Text(blockedCount.toString()) },
                    modifier = Modifier.clickableRow(openBlockedLog)
                )
            }
            val list = allowlist
            items(count = list.size, key = { list[it].id }) { idx ->
                KidAllowlistItems(list, viewModel)(this, idx)
            }
            item {
                TextButton(onClick = { showAddDialog.value = true }) {
                    Text(stringResource(R.string.kid_mode_add_number))
                }
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.change_pin)) },
                    modifier = Modifier.clickableRow(openChangePin)
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.kid_mode_sync_token)) },
                    modifier = Modifier.clickableRow { showTokenDialog.value = true }
                )
            }
        }
    }
    if (showAddDialog.value) {
        val onAdd = remember(viewModel) { KidModeAddNumberAction(0, viewModel, showAddDialog) }
        AlertDialog(
            onDismissRequest = { showAddDialog.value = false },
            title = { Text(stringResource(R.string.kid_mode_add_number)) },
            text = {
                androidx.compose.foundation.layout.Column {
                    OutlinedTextField(
                        value = pendingNumber.value,
                        onValueChange = { pendingNumber.value = it },
                        label = { Text(stringResource(R.string.kid_mode_number_hint)) }
                    )
                    OutlinedTextField(
                        value = pendingLabel.value,
                        onValueChange = { pendingLabel.value = it },
                        label = { Text(stringResource(R.string.kid_mode_label_hint)) }
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = { onAdd(pendingNumber.value, pendingLabel.value) }) {
                    Text(stringResource(R.string.kid_mode_add_number))
                }
            },
            dismissButton = {
                TextButton(onClick = { showAddDialog.value = false }) { Text(stringResource(R.string.cancel)) }
            }
        )
    }
    if (showTokenDialog.value) {
        val token = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showTokenDialog.value = false },
            title = { Text(stringResource(R.string.kid_mode_sync_token)) },
            text = { OutlinedTextField(value = token.value, onValueChange = { token.value = it }, singleLine = true) },
            // Enabled once the trimmed token has a character; the trimmed token is saved.
            confirmButton = {
                SettingsOptionsContent(2, token, 1) {
                    viewModel.saveSyncToken(it as String)
                    showTokenDialog.value = false
                }
            },
            dismissButton = {
                TextButton(onClick = { showTokenDialog.value = false }) { Text(stringResource(R.string.cancel)) }
            }
        )
    }
}

private fun Modifier.clickableRow(onClick: () -> Unit): Modifier =
    this.then(Modifier.clickable(onClick = onClick))
