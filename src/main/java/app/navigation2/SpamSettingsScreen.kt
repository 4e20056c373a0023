package app.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.screen.KeywordAddHandler
import app.settings.screen.KeywordRemover
import app.settings.screen.SpamSettingToggle
import app.settings.screen.spamResweep
import com.message.app.R
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

/**
 * Spam settings. Follows app/settings/screen/SpamSettingsContent and SpamItemContent: the filter,
 * unknown-sender and quarantine auto-delete toggles (SpamSettingToggle), the unknown-sender
 * resweep (its result shown once by spamResweep), then one row per keyword and per OTP keyword
 * with a remove action (KeywordRemover mode 1 and 0); new ones go in through KeywordAddHandler
 * (caseIndex 0 and 1).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpamSettingsScreen(
    onBack: () -> Unit,
    viewModel: SpamSettingsViewModel = hiltViewModel()
) {
    val filterEnabled by viewModel.spamFilterEnabled.collectAsState()
    val blockUnknown by viewModel.blockUnknownSenders.collectAsState()
    val quarantineAutoDelete by viewModel.quarantineAutoDelete.collectAsState()
    val keywords by viewModel.keywords.collectAsState()
    val otpKeywords by viewModel.otpKeywords.collectAsState()
    val isResweeping by viewModel.isResweeping.collectAsState()
    val resweepResult by viewModel.resweepResult.collectAsState()
    val adding = remember { mutableStateOf(false) }
    val pending = remember { mutableStateOf("") }
    val pendingOtp = remember { mutableStateOf("") }
    val onAdd = remember(viewModel) { KeywordAddHandler(viewModel, adding, 0) }
    val onAddOtp = remember(viewModel) { KeywordAddHandler(viewModel, adding, 1) }
    val onFilter = remember(viewModel) { SpamSettingToggle(viewModel, 2) }
    val onBlockUnknown = remember(viewModel) { SpamSettingToggle(viewModel, 0) }
    val onQuarantineAutoDelete = remember(viewModel) { SpamSettingToggle(viewModel, 1) }
    val snackbarHostState = remember { SnackbarHostState() }
    val resweepMessage = resweepResult?.let { pluralStringResource(R.plurals.spam_resweep_result, it.moved, it.moved) }
    LaunchedEffect(resweepMessage) { spamResweep(resweepMessage, snackbarHostState, viewModel) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.spam_filter_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.spam_settings_enabled)) },
                    supportingContent = { Text(stringResource(R.string.spam_settings_enabled_desc)) },
                    trailingContent = { Switch(checked = filterEnabled, onCheckedChange = { onFilter(it) }) }
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.spam_block_unknown_senders)) },
                    trailingContent = { Switch(checked = blockUnknown, onCheckedChange = { onBlockUnknown(it) }) }
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.spam_quarantine_auto_delete)) },
                    trailingContent = { Switch(checked = quarantineAutoDelete, onCheckedChange = { onQuarantineAutoDelete(it) }) }
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.spam_resweep)) },
                    trailingContent = if (isResweeping) ({ CircularProgressIndicator() }) else null,
                    modifier = Modifier.clickable { viewModel.resweepUnknownSenders() }
                )
            }
            keywordSection(keywords, pending, R.string.spam_keyword_hint, R.string.spam_add_keyword, onAdd, viewModel, 1, "")
            item {
                ListItem(headlineContent = { Text(stringResource(R.string.spam_otp_keywords_title)) })
            }
            keywordSection(otpKeywords, pendingOtp, R.string.spam_otp_keyword_hint, R.string.spam_add_otp_keyword, onAddOtp, viewModel, 0, "otp:")
        }
    }
}

/**
 * One keyword set: as in LazyItemContent (kinds 1 and 2), an add row that shows only while the set
 * holds fewer than 50 entries, then one row per keyword whose remove action is KeywordRemover mode
 * [removeMode]. [keyPrefix] keeps the two sets' row keys apart.
 */
private fun LazyListScope.keywordSection(
    keywords: Set<String>, pending: MutableState<String>, hint: Int, addLabel: Int,
    onAdd: (String) -> Unit, viewModel: SpamSettingsViewModel, removeMode: Int, keyPrefix: String,
) {
    if (keywords.size < 50) item {
        Row {
            OutlinedTextField(
                value = pending.value,
                onValueChange = { pending.value = it },
                label = { Text(stringResource(hint)) }
            )
            TextButton(onClick = { onAdd(pending.value); pending.value = "" }) {
                Text(stringResource(addLabel))
            }
        }
    }
    val list = keywords.toList()
    items(count = list.size, key = { keyPrefix + list[it] }) { idx ->
        val keyword = list[idx]
        ListItem(
            headlineContent = { Text(keyword) },
            trailingContent = {
                val onRemove = remember(viewModel, keyword) { KeywordRemover(viewModel, keyword, removeMode) }
                IconButton(onClick = { onRemove() }) {
                    Icon(Icons.Default.Delete, stringResource(R.string.cd_delete_keyword, keyword))
                }
            }
        )
    }
}
