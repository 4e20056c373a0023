/*
 * Renders the details screen for one conversation from ChatViewModel's flows (uiState,
 * knownContacts, unknownRecipients, availableSims), and sends every change back through the view
 * model's methods rather than editing state here. Contact data is read again on each resume, and a
 * ringtone picker launched for a result passes its choice to setNotificationSound. Platform
 * screens (dialer, contact page, contact insert, share chooser) are started as intents from the
 * current context. The only local state is the theme dialog flag: the theme button sets it, and
 * both dismissing and picking clear it. InfoButton and insertContactIntent are shared by the entry
 * buttons and the add-contact actions.
 */
package com.message.app.presentation.ui.chat

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.chat.ui.AddPersonButtonContent
import app.chat.ui.ContactPageButtonContent
import app.theme2.ThemePresets
import app.ui.conversation.conversationDisplayName
import com.message.app.R
import com.message.app.presentation.viewmodel.ChatViewModel

/**
 * Details of one conversation: its name and number, call, the contact (view it or add it), its
 * vCard (save to Downloads or share), and the mute, notification sound, SIM, theme and block
 * entries.
 *
 * The plainest form of the decompiled details body (app/chat/ui/ChatScreenContent2.kt: title,
 * subtitle, full-width buttons; the number action, then the contact, then the theme named by its
 * preset or the default; block last, in the error colour unless blocked). The sound picker intent
 * is app/lambdas/ViewActionTask.java's case 4, its result handling app/chat/ui/ChatActionHandler.kt's
 * kind 1; the block toggle is ViewActionTask's case 5. The theme list is NotificationSettingsContent's
 * kind 0 (a default row, then one row per preset); a SIM pick is app/lambdas/ActionTask.java's case 2.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationInfoScreen(
    threadId: Long,
    onBack: () -> Unit,
    viewModel: ChatViewModel = hiltViewModel(),
) {
    // Each collectAsState recomposes the screen whenever its flow emits. The conversation stays
    // null until uiState carries one, and the mute, SIM and block clicks do nothing while it is
    // null.
    val uiState by viewModel.uiState.collectAsState()
    val knownContacts by viewModel.knownContacts.collectAsState()
    val unknownRecipients by viewModel.unknownRecipients.collectAsState()
    val sims by viewModel.availableSims.collectAsState()
    val conversation = uiState.conversation
    val context = LocalContext.current
    // Held with remember, so the flag survives recomposition but not a configuration change.
    var showThemeDialog by remember { mutableStateOf(false) }
    // Contacts are read again on every resume, so one added or edited in the contacts app shows on
    // return (ChatActionHandler's kind 2).
    LifecycleResumeEffect(Unit) {
        viewModel.refreshContacts()
        // Nothing needs undoing on pause. The empty block is still required, because the effect's
        // body must end with an onPauseOrDispose result.
        onPauseOrDispose { }
    }
    // Only a confirmed pick changes the sound. A missing picked uri is passed on as null.
    val ringtoneLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.setNotificationSound(result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)?.toString())
        }
    }

    // The top bar's title is empty, since the conversation's name is shown in the body instead.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Falls back to an empty title while the conversation is not loaded. The name itself
            // comes from conversationDisplayName, given the title and the recipient ids.
            val chatTitle = conversation?.let { conversationDisplayName(it.title, it.recipientIds) } ?: ""
            Text(text = chatTitle, style = MaterialTheme.typography.headlineSmall)
            // The number of a one-person conversation's contact, shown when it adds to the title.
            val number = knownContacts.values.firstOrNull()?.phoneNumbers?.firstOrNull()?.number
            // The number line is skipped when the title already is that number. For example, a
            // title of 5550100 with a contact number of 5550100 shows only once.
            if (number != null && number != chatTitle) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = number,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // An unloaded conversation counts as having no recipients, which sends it to the group
            // branch below.
            val recipients = conversation?.recipientIds ?: emptyList()
            if (recipients.size == 1) {
                // The single recipient id, as a string, is both the dial address and the key into
                // knownContacts and unknownRecipients.
                val address = recipients.single().toString()
                // ACTION_DIAL only fills in the dialer; it places no call.
                InfoButton(onClick = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + address))) }) {
                    Text(text = stringResource(R.string.dialpad_name))
                }
                // A known contact gets view, save-vCard and share-vCard buttons. Otherwise the add
                // button shows only when the address is listed in unknownRecipients, so nothing
                // shows while neither map holds it.
                val contact = knownContacts[address]
                if (contact != null) {
                    // Opens the contact's own page by appending its id to the contacts content
                    // uri.
                    InfoButton(
                        onClick = {
                            context.startActivity(Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.id)))
                        },
                        content = ContactPageButtonContent,
                    )
                    // Either write gives a null uri when it fails.
                    InfoButton(onClick = {
                        viewModel.saveContactVCard(contact) { uri ->
                            Toast.makeText(context, if (uri != null) R.string.chat_vcard_saved else R.string.chat_vcard_failed, Toast.LENGTH_SHORT).show()
                        }
                    }) { Text(text = stringResource(R.string.chat_save_vcard)) }
                    // Sharing hands the uri returned by shareContactVCard to another app, and a
                    // failed write shows the same toast as a failed save.
                    InfoButton(onClick = {
                        viewModel.shareContactVCard(contact) { uri ->
                            if (uri != null) {
                                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                                // vCard through this intent without holding its own permission.
                                val send = Intent(Intent.ACTION_SEND)
                                    .setType("text/x-vcard")
                                    .putExtra(Intent.EXTRA_STREAM, uri)
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                // With a null title the system chooser uses its default heading,
                                // and the user picks the target app each time.
                                context.startActivity(Intent.createChooser(send, null))
                            } else {
                                Toast.makeText(context, R.string.chat_vcard_failed, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }) { Text(text = stringResource(R.string.chat_share_vcard)) }
                } else if (address in unknownRecipients) {
                    // Opens the same insert screen as the group case, with only the number filled
                    // in.
                    InfoButton(onClick = { context.startActivity(insertContactIntent(address)) }, content = AddPersonButtonContent)
                }
            } else {
                // In a group, each recipient no contact matches can be added.
                unknownRecipients.keys.forEach { address ->
                    InfoButton(onClick = { context.startActivity(insertContactIntent(address)) }) {
                        // Each row names its address, since a group can list several unknown
                        // recipients.
                        Text(text = stringResource(R.string.chat_add_person_named, address))
                    }
                }
            }

            // A missing conversation reads as not muted. The button then offers Mute, but its
            // click does nothing until the conversation loads.
            val muted = conversation?.isMuted == true
            InfoButton(onClick = { if (conversation != null) viewModel.muteConversation(!muted) }) {
                Text(text = stringResource(if (muted) R.string.unmute else R.string.mute))
            }

            // Passing the existing uri lets the picker mark the current sound as selected. The
            // result reaches the screen only through ringtoneLauncher's callback above.
            InfoButton(
                onClick = {
                    // Type 2 lists notification sounds. Without a custom ringtone the current pick
                    // is the default notification uri.
                    val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 2)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, context.getString(R.string.ringtone_picker_title))
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                    val customRingtone = conversation?.customRingtone
                    intent.putExtra(
                        RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        if (customRingtone != null) Uri.parse(customRingtone) else Settings.System.DEFAULT_NOTIFICATION_URI
                    )
                    ringtoneLauncher.launch(intent)
                },
            ) { Text(text = stringResource(R.string.ringtone_picker_title)) }

            // With two or more SIMs, the one picked is kept for the conversation's sends.
            if (sims.size >= 2) {
                // Buttons are labelled by position, so index 0 shows as slot 1, while the value
                // stored for the conversation is the subscription id itself.
                sims.forEachIndexed { index, subId ->
                    val chosen = conversation?.simSubscriptionId == subId
                    // A button is highlighted when its subscription id equals the conversation's
                    // stored one, so none is highlighted when nothing is stored.
                    Button(
                        onClick = { if (conversation != null) viewModel.setSimForConversation(subId) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (chosen) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.surfaceVariant,
                            contentColor = if (chosen) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurfaceVariant
                        ),
                    ) { Text(text = stringResource(R.string.sim_slot_label, index + 1)) }
                    // Uses the same 12 dp gap as InfoButton, so the SIM rows line up with the
                    // other entries.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // The label names the conversation's theme preset, or the default when none matches.
            val themeName = stringResource(ThemePresets.findPreset(conversation?.themeId)?.displayNameResId ?: R.string.theme_default)
            // Only opens the dialog. The choice is applied from the dialog's rows below.
            InfoButton(onClick = { showThemeDialog = true }) {
                Column {
                    Text(text = stringResource(R.string.chat_theme))
                    Text(text = themeName)
                }
            }

            val blocked = conversation?.isBlocked == true
            // Styled outside InfoButton: an unblocked conversation shows Block in the error
            // colour, and a blocked one shows Unblock in the secondary colour. The click flips the
            // flag only once the conversation has loaded.
            Button(
                onClick = { if (conversation != null) viewModel.blockConversation(!blocked) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (blocked) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.error
                ),
            ) { Text(text = stringResource(if (blocked) R.string.chat_unblock_button_text else R.string.chat_block_button_text)) }
        }
    }

    // No preset (null) follows the app theme; a preset is stored under its name.
    if (showThemeDialog) {
        // confirmButton is empty because a row click both applies the theme and closes the dialog.
        // Dismissing leaves the theme unchanged.
        AlertDialog(
            onDismissRequest = { showThemeDialog = false },
            confirmButton = {},
            title = { Text(text = stringResource(R.string.theme_picker_title)) },
            text = {
                Column {
                    (listOf<Pair<String?, Int>>(null to R.string.theme_default) + ThemePresets.presets.map { it.name to it.displayNameResId }).forEach { (themeId, nameRes) ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    showThemeDialog = false
                                    // themeId is null for the default row and a preset's name for
                                    // every other row. The radio below compares this same value
                                    // with the stored themeId.
                                    viewModel.setConversationTheme(themeId)
                                }
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With onClick null the radio only displays the state, and the whole
                            // row takes the click. No row is selected when the stored id is
                            // neither null nor a listed preset name.
                            RadioButton(selected = conversation?.themeId == themeId, onClick = null)
                            Column(modifier = Modifier.padding(start = 12.dp)) {
                                Text(text = stringResource(nameRes))
                                // Only the default row carries a summary line under its name.
                                if (themeId == null) {
                                    Text(text = stringResource(R.string.theme_default_summary), style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            },
        )
    }
}

/** A full-width button in the entries' colours, followed by their gap. */
@Composable
private fun InfoButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // The caller's content fills the button's row, so it can be plain text, a Column, or shared
    // content such as ContactPageButtonContent.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.onSurfaceVariant
        ),
        content = content,
    )
    // The trailing spacer gives every entry the same gap, so callers need not add one.
    Spacer(modifier = Modifier.height(12.dp))
}

/** The contacts app's insert screen with the number filled in. */
private fun insertContactIntent(address: String): Intent =
    Intent(ContactsContract.Intents.Insert.ACTION)
        .setType(ContactsContract.RawContacts.CONTENT_TYPE)
        .putExtra(ContactsContract.Intents.Insert.PHONE, address)
