/*
 * Builds the settings hub from the view model's flows. Each collected value feeds a switch, a
 * choice row or a count badge, and each change goes straight back to a view model setter or, for
 * choices, through SettingsCallback with a row-specific kind. Entry rows call onNavigate with
 * fixed numbers, and the last row shows the update state and either checks or downloads. Choice
 * rows hold their own open flag, so their dialogs open and close without touching the view model.
 */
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.prefs.ChatType
import app.prefs.NavigationSide
import app.settings.screen.OptionRow
import app.settings.screen.SettingsCallback
import app.settings.screen.SettingsOptionsContent
import app.update.Available
import app.update.Checking
import app.update.Downloading
import app.update.Failed
import app.update.SettingsKind
import com.message.app.R
import com.message.app.presentation.viewmodel.SettingsViewModel

/** The send delays (seconds) and trash auto-delete periods (days) offered; 0 is off. */
private val sendDelays = listOf(0, 3, 5, 10)
/**
 * Each list is handed to SettingsOptionsContent as its row's choices, together with the current
 * value.
 */
private val autoDeleteDays = listOf(0, 7, 30, 90)

/**
 * The settings hub: the general switches and choices (each choice stored through
 * SettingsCallback), one entry per settings screen (each hands its SettingsNavigationAction
 * variant, 8 to 17, to onNavigate) and the update check.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: () -> Unit, onNavigate: (Int) -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    // Each flow is read through a by-delegate, so a new value recomposes this screen's content
    // with it.
    val deliveryReports by viewModel.deliveryReports.collectAsState()
    val messageSounds by viewModel.messageSounds.collectAsState()
    val showLinkPreviews by viewModel.showLinkPreviews.collectAsState()
    val autoDeleteOtp by viewModel.autoDeleteOtp.collectAsState()
    val scheduledPendingCount by viewModel.scheduledPendingCount.collectAsState()
    val trashCount by viewModel.trashCount.collectAsState()
    val updateState by viewModel.updateState.collectAsState()
    val groupMessageMode by viewModel.groupMessageMode.collectAsState()
    val swipeCallDirection by viewModel.swipeCallDirection.collectAsState()
    val sendDelay by viewModel.sendDelay.collectAsState()
    val autoDelete by viewModel.autoDeleteDays.collectAsState()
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
            // The setter is the toggle callback and the displayed state is the collected flow, so
            // a switch moves only once the view model emits the new value.
            switchRow(R.string.send_read_receipts, deliveryReports, viewModel::setDeliveryReports)
            switchRow(R.string.settings_set_message_sounds, messageSounds, viewModel::setMessageSounds)
            switchRow(R.string.settings_set_link_previews, showLinkPreviews, viewModel::setShowLinkPreviews)
            switchRow(R.string.settings_set_auto_delete_otp, autoDeleteOtp, viewModel::setAutoDeleteOtp)
            // The kind numbers 0 to 3 given to choiceRow select which SettingsCallback branch
            // stores the pick. The chosen value reaches it as Any; here it is a ChatType entry.
            choiceRow(R.string.settings_set_group_messages, groupLabel(groupMessageMode), 0, viewModel) { onSelect ->
                ChatType.entries.forEach { OptionRow(groupLabel(it), it == groupMessageMode) { onSelect(it) } }
            }
            choiceRow(R.string.settings_set_swipe_call, sideLabel(swipeCallDirection), 1, viewModel) { onSelect ->
                NavigationSide.entries.forEach { OptionRow(sideLabel(it), it == swipeCallDirection) { onSelect(it) } }
            }
            // Example: a sendDelay of 5 fills delay_seconds_format with 5, and 0 shows
            // delay_immediate. SettingsOptionsContent gets 0 here and 1 for the auto-delete row as
            // its first argument.
            choiceRow(R.string.settings_set_send_delay, countLabel(sendDelay, R.string.delay_immediate, R.plurals.delay_seconds_format), 2, viewModel) {
                SettingsOptionsContent(0, sendDelays, sendDelay, it)
            }

            // The numbers run 8 to 17 in row order and are all this screen hands to onNavigate;
            // the receiver picks the destination.
            entryRow(R.string.kid_mode_switch_title) { onNavigate(8) }
            entryRow(R.string.settings_app_lock_screen_label) { onNavigate(9) }
            entryRow(R.string.settings_indexed_text_0) { onNavigate(10) }
            entryRow(R.string.settings_spam_title) { onNavigate(11) }
            entryRow(R.string.settings_set_blocked) { onNavigate(12) }
            entryRow(R.string.settings_indexed_text_3) { onNavigate(13) }
            // Counts come from the view model, and entryRow shows a badge only when a count is
            // above 0.
            entryRow(R.string.scheduled_summary_title, scheduledPendingCount) { onNavigate(14) }
            entryRow(R.string.settings_set_trash, trashCount) { onNavigate(15) }
            // Example: an autoDelete of 30 fills auto_delete_days_format with 30, and 0 shows
            // auto_delete_off.
            choiceRow(R.string.settings_indexed_text_13, countLabel(autoDelete, R.string.auto_delete_off, R.plurals.auto_delete_days_format), 3, viewModel) {
                SettingsOptionsContent(1, autoDeleteDays, autoDelete, it)
            }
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
                    // updateState is read at click time, so it holds the value from the last
                    // recomposition.
                    if (updateState is Available) viewModel.startUpdateDownload() else viewModel.checkForUpdate()
                }
            )
        }
    }
}

/**
 * The row is the toggle target and the Switch gets a null callback, so tapping anywhere on the row
 * flips it and accessibility sees one switch rather than two controls.
 */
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
    // Without a trailing lambda the count is hidden, so counts of 0 or below leave the row bare.
    ListItem(
        headlineContent = { Text(stringResource(labelRes)) },
        modifier = Modifier.clickable(onClick = onClick),
        trailingContent = if (count > 0) ({ Text(count.toString()) }) else null
    )
}

/**
 * A row showing the current [value]; a tap opens its [choices], and the picked one goes through
 * SettingsCallback [kind], which stores it and closes them.
 */
@Composable
private fun choiceRow(labelRes: Int, value: String, kind: Int, viewModel: SettingsViewModel, choices: @Composable ((Any) -> Unit) -> Unit) {
    // Remembered at each call site, so every choice row has its own open flag. It is not saveable,
    // so an open dialog closes when the screen is recreated.
    val open = remember { mutableStateOf(false) }
    ListItem(
        headlineContent = { Text(stringResource(labelRes)) },
        supportingContent = { Text(value) },
        modifier = Modifier.clickable { open.value = true }
    )
    if (open.value) {
        // Keyed on viewModel only, since open and kind are fixed for a given call site. The
        // callback is built only while the dialog is open.
        val onSelect = remember(viewModel) { SettingsCallback(viewModel, open, kind) }
        // The dialog's single button, labelled cancel, only closes it; a pick goes through
        // onSelect instead.
        AlertDialog(
            onDismissRequest = { open.value = false },
            title = { Text(stringResource(labelRes)) },
            text = { Column { choices(onSelect) } },
            confirmButton = { TextButton(onClick = { open.value = false }) { Text(stringResource(R.string.cancel)) } }
        )
    }
}

/**
 * Any mode other than GROUP is labelled individual.
 */
@Composable
private fun groupLabel(mode: ChatType) =
    stringResource(if (mode == ChatType.GROUP) R.string.chat_type_group else R.string.chat_type_individual)

/**
 * Any side other than LEFT is labelled right.
 */
@Composable
private fun sideLabel(side: NavigationSide) =
    stringResource(if (side == NavigationSide.LEFT) R.string.navigation_side_left else R.string.navigation_side_right)

/** 0 has its own text; any other count fills the plural. */
@Composable
private fun countLabel(count: Int, zeroRes: Int, pluralRes: Int) =
    if (count == 0) stringResource(zeroRes) else pluralStringResource(pluralRes, count, count)
