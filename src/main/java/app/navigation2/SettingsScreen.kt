package app.navigation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.update.Available
import app.update.Checking
import app.update.Downloading
import app.update.Failed
import app.update.SettingsKind
import com.message.app.R
import com.message.app.presentation.viewmodel.SettingsViewModel

/**
 * The settings hub: the general switches, one entry per settings screen (each hands its
 * SettingsNavigationAction variant, 8 to 17, to onNavigate) and the update check.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: () -> Unit, onNavigate: (Int) -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val deliveryReports by viewModel.deliveryReports.collectAsState()
    val messageSounds by viewModel.messageSounds.collectAsState()
    val showLinkPreviews by viewModel.showLinkPreviews.collectAsState()
    val autoDeleteOtp by viewModel.autoDeleteOtp.collectAsState()
    val scheduledPendingCount by viewModel.scheduledPendingCount.collectAsState()
    val trashCount by viewModel.trashCount.collectAsState()
    val updateState by viewModel.updateState.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_set_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
                    }
                }
            )
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            Text(
                text = stringResource(R.string.settings_general),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp).semantics { heading() },
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            switchRow(R.string.send_read_receipts, deliveryReports, viewModel::setDeliveryReports)
            switchRow(R.string.settings_set_message_sounds, messageSounds, viewModel::setMessageSounds)
            switchRow(R.string.settings_set_link_previews, showLinkPreviews, viewModel::setShowLinkPreviews)
            switchRow(R.string.settings_set_auto_delete_otp, autoDeleteOtp, viewModel::setAutoDeleteOtp)

            entryRow(R.string.kid_mode_switch_title) { onNavigate(8) }
            entryRow(R.string.settings_app_lock_screen_label) { onNavigate(9) }
            entryRow(R.string.settings_indexed_text_0) { onNavigate(10) }
            entryRow(R.string.settings_spam_title) { onNavigate(11) }
            entryRow(R.string.settings_set_blocked) { onNavigate(12) }
            entryRow(R.string.settings_indexed_text_3) { onNavigate(13) }
            entryRow(R.string.scheduled_summary_title, scheduledPendingCount) { onNavigate(14) }
            entryRow(R.string.settings_set_trash, trashCount) { onNavigate(15) }
            entryRow(R.string.settings_set_starred) { onNavigate(16) }
            entryRow(R.string.settings_set_privacy_policy) { onNavigate(17) }

            // Available starts the download; every other state (re)checks, which the view model
            // ignores while a check or download runs.
            val status = when (val s = updateState) {
                is Checking -> stringResource(R.string.label_checking_updates)
                is Available -> stringResource(R.string.format_update_available, s.info.version)
                is Downloading -> stringResource(R.string.format_update_progress, (s.progress * 100).toInt())
                is Failed -> stringResource(s.errorRes)
                is SettingsKind -> stringResource(R.string.settings_set_up_to_date)
                else -> stringResource(R.string.label_tap_to_check_updates)
            }
            ListItem(
                headlineContent = { Text(stringResource(R.string.settings_indexed_text_24)) },
                supportingContent = { Text(status) },
                modifier = Modifier.clickable {
                    if (updateState is Available) viewModel.startUpdateDownload() else viewModel.checkForUpdate()
                }
            )
        }
    }
}

@Composable
private fun switchRow(labelRes: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(stringResource(labelRes)) },
        modifier = Modifier.toggleable(value = checked, role = Role.Switch, onValueChange = onChange),
        trailingContent = { Switch(checked = checked, onCheckedChange = null) }
    )
}

/** A count above 0 is shown at the end of the row. */
@Composable
private fun entryRow(labelRes: Int, count: Int = 0, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(stringResource(labelRes)) },
        modifier = Modifier.clickable(onClick = onClick),
        trailingContent = if (count > 0) ({ Text(count.toString()) }) else null
    )
}
