package app.navigation2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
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
import app.settings.screen.KeywordAddHandler
import com.message.app.R
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

/**
 * Spam settings. Follows app/settings/screen/SpamSettingsContent and SpamItemContent: the filter
 * and unknown-sender toggles (SpamSettingToggle), then one row per keyword with a remove action
 * (KeywordRemover); a new keyword goes in through KeywordAddHandler (caseIndex 0).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpamSettingsScreen(
    onBack: () -> Unit,
    viewModel: SpamSettingsViewModel = hiltViewModel()
) {
    val filterEnabled by viewModel.spamFilterEnabled.collectAsState()
    val blockUnknown by viewModel.blockUnknownSenders.collectAsState()
    val keywords by viewModel.keywords.collectAsState()
    val adding = remember { mutableStateOf(false) }
    val pending = remember { mutableStateOf("") }
    val onAdd = remember(viewModel) { KeywordAddHandler(viewModel, adding, 0) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.spam_filter_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                }
            )
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.spam_settings_enabled)) },
                    supportingContent = { Text(stringResource(R.string.spam_settings_enabled_desc)) },
                    trailingContent = { Switch(checked = filterEnabled, onCheckedChange = viewModel::setSpamFilterEnabled) }
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.spam_block_unknown_senders)) },
                    trailingContent = { Switch(checked = blockUnknown, onCheckedChange = viewModel::setBlockUnknownSenders) }
                )
            }
            item {
                Row {
                    OutlinedTextField(
                        value = pending.value,
                        onValueChange = { pending.value = it },
                        label = { Text(stringResource(R.string.spam_keyword_hint)) }
                    )
                    TextButton(onClick = { onAdd(pending.value); pending.value = "" }) {
                        Text(stringResource(R.string.spam_add_keyword))
                    }
                }
            }
            val list = keywords.toList()
            items(count = list.size, key = { list[it] }) { idx ->
                val keyword = list[idx]
                ListItem(
                    headlineContent = { Text(keyword) },
                    trailingContent = {
                        IconButton(onClick = { viewModel.removeKeyword(keyword) }) {
                            Icon(Icons.Default.Delete, stringResource(R.string.cd_delete_keyword))
                        }
                    }
                )
            }
        }
    }
}
