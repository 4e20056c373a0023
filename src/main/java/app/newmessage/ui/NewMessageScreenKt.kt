/*
 * Builds the compose screen for starting a new conversation: a contact search, a list of contacts
 * whose numbers can be ticked as recipients, an optional group or individual mode switch, and a
 * composer with an image attachment and a send button. NewMessageScreen holds the draft in
 * saveable state: the search text, the message, the attachment and the selected recipients. It
 * reads contacts, errors and settings from NewMessageViewModel. Row taps go through
 * toggleRecipient, which compares numbers after normalizing them and allows at most 20 recipients.
 * Sending passes the recipients' numbers, text, attachment and mode to
 * viewModel.createConversation, together with the navigation callback.
 */
package app.newmessage.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.messages.Contact
import app.messages.PhoneNumber
import app.prefs.ChatType
import app.ui.compose.ContactAvatar
import app.gif.HapticFeedback
import app.ui.motion.reducedMotionSpec as motionSpec
import app.ui.compose.popInSpec
import app.ui.compose.rememberHapticFeedback
import app.ui.compose.rememberIsLandscape
import app.onboarding.findActivity
import app.presentation.coroutines.PhoneNumberUtils2
import com.message.app.R
import com.message.app.presentation.viewmodel.NewMessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lets the recipient list survive configuration changes and process death by saving each recipient
 * as a three-item list of name, number and photo URI. On restore, a null name or number becomes an
 * empty string, while a null photo stays null. For example, a recipient ("Ann", "555", null) is
 * saved as ["Ann", "555", null] and rebuilt as the same recipient. The restored list is a
 * SnapshotStateList, so later changes still trigger recomposition.
 */
val contactsSaver: Saver<SnapshotStateList<SelectedRecipient>, Any> =
    listSaver<SnapshotStateList<SelectedRecipient>, List<String?>>(
        save = { it.map { r -> listOf(r.name, r.number, r.photoUri) } },
        restore = {
            it.map { entry ->
                SelectedRecipient(
                    entry[0] ?: "",
                    entry[1] ?: "",
                    entry[2]
                )
            }.toMutableStateList()
        }
    )

/**
 * Owns all draft state for the screen and wires it to the view model and the child composables.
 * The optional preselectedNumber, initialMessage and initialAttachmentUri only seed the saveable
 * state on first composition. After a restore, the saved values win over these arguments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewMessageScreen(
    onBackClick: () -> Unit,
    onConversationCreated: (String) -> Unit,
    onOpenSettings: () -> Unit,
    preselectedNumber: String? = null,
    initialMessage: String,
    initialAttachmentUri: String? = null,
    viewModel: NewMessageViewModel = viewModel()
) {
    // uiState supplies the full and filtered contact lists and any pending error text.
    val uiState by viewModel.uiState.collectAsState()
    // When this is true, the mode switch is replaced by a button that opens settings.
    val kidModeEnabled by viewModel.kidModeEnabled.collectAsState()
    // The mode to use when the user has not tapped either mode option on this screen.
    val defaultGroupMode by viewModel.defaultGroupMode.collectAsState()

    // Kept as a MutableState object rather than a delegated var, so toggleRecipient can receive it
    // and clear it after adding a recipient.
    val searchQuery = rememberSaveable { mutableStateOf("") }
    var messageText by rememberSaveable { mutableStateOf(initialMessage) }
    // Seeds one recipient when a non-blank preselectedNumber is given, using the number as both
    // its name and its number. The initializer runs only when there is no saved list, so a
    // restored selection replaces the seed.
    val selectedRecipients = rememberSaveable(saver = contactsSaver) {
        mutableStateListOf<SelectedRecipient>().apply {
            if (!preselectedNumber.isNullOrBlank()) {
                add(SelectedRecipient(preselectedNumber, preselectedNumber, null))
            }
        }
    }
    // Mode picked by the user; null falls back to the default from settings
    var selectedModeName by rememberSaveable { mutableStateOf<String?>(null) }
    // Copied into a local val so the null check below can smart-cast it. A delegated var cannot be
    // smart-cast.
    val savedModeName = selectedModeName
    // A stored name is turned back into a ChatType through ChatType.fromValue. Without a stored
    // name, the setting's default is used and keeps following changes to that setting.
    val selectedMode = if (savedModeName != null) {
        ChatType.fromValue(savedModeName)
    } else {
        defaultGroupMode
    }
    var attachmentUri by rememberSaveable { mutableStateOf(initialAttachmentUri) }

    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val haptics = rememberHapticFeedback()
    val isLandscape = rememberIsLandscape()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Wrapped in derivedStateOf so that readers recompose only when the count changes, not on
    // every other list mutation.
    val recipientCount = remember { derivedStateOf { selectedRecipients.size } }

    // GetContent hands back null when the picker is cancelled. In that case any earlier attachment
    // is kept.
    val attachmentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) attachmentUri = uri.toString()
    }
    var showDiscardDialog by rememberSaveable { mutableStateOf(false) }

    // Sending needs at least one recipient, plus either non-blank text or an attachment. For
    // example, one recipient with the text "  " and no attachment gives false, and the same
    // recipient with an attached image gives true.
    val canSend = selectedRecipients.isNotEmpty() && (!messageText.isBlank() || attachmentUri != null)

    // Ask before throwing away an unsent draft
    BackHandler(enabled = canSend) { showDiscardDialog = true }

    // Confirming closes the dialog and then leaves through onBackClick. Dismissing or cancelling
    // only closes it and keeps the draft.
    if (showDiscardDialog) {
        AlertDialog(
            onDismissRequest = { showDiscardDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showDiscardDialog = false
                    onBackClick()
                }) { Text(stringResource(R.string.discard)) }
            },
            dismissButton = {
                TextButton(onClick = { showDiscardDialog = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.discard_message_title)) },
            text = { Text(stringResource(R.string.discard_message_text)) }
        )
    }

    // Keyed on the error text, so each new error shows once. showSnackbar suspends until the
    // snackbar goes away, and only then is the error cleared in the view model.
    LaunchedEffect(uiState.error) {
        val message = uiState.error
        if (message != null) {
            snackbarHostState.showSnackbar(message)
            viewModel.clearError()
        }
    }

    // Runs the filter again on every change to the search text. This includes the reset to empty
    // after a recipient is added, which brings back the unfiltered list.
    LaunchedEffect(searchQuery.value) {
        viewModel.filterContacts(searchQuery.value)
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.new_message)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The top bar arrow calls onBackClick directly. The discard dialog is
                        // reached only through the system back gesture, via BackHandler.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.search_contacts)) }
            )
            // Kid mode takes priority: the mode section is never shown while it is on, but
            // selectedMode is still passed on when sending.
            if (kidModeEnabled) {
                TextButton(onClick = onOpenSettings, modifier = Modifier.padding(horizontal = 16.dp)) {
                    Text(stringResource(R.string.kid_mode_enabled))
                }
            } else if (recipientCount.value > 1) {
                // The mode switch only appears with two or more recipients. Picking a mode stores
                // its name so that it survives recreation.
                ConversationModeSection(selectedMode, recipientCount.value, isLandscape) { mode ->
                    selectedModeName = mode.name
                }
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                // With no contacts loaded, the list starts with the permission prompt. A grant
                // there asks the view model to load the contacts again.
                if (uiState.contacts.isEmpty()) {
                    item { ContactsPermissionPrompt(onPermissionResult = { viewModel.reloadContacts() }) }
                }
                // The third onToggle argument, the new checked state, is ignored. toggleRecipient
                // decides between adding and removing by looking up the number in the current
                // selection.
                items(uiState.filteredContacts) { contact ->
                    RecipientList(
                        contact = contact,
                        isSelected = { num ->
                            selectedRecipients.any {
                                // Both sides are normalized, so a selected number still matches a
                                // contact number written in a different format.
                                PhoneNumberUtils2.normalizeNumber(it.number) == PhoneNumberUtils2.normalizeNumber(num)
                            }
                        },
                        onToggle = { toggled, phone, _ ->
                            toggleRecipient(
                                selectedRecipients,
                                haptics,
                                coroutineScope,
                                snackbarHostState,
                                context,
                                searchQuery,
                                toggled.displayName,
                                phone.number,
                                toggled.photoUri
                            )
                        },
                        isLandscape = isLandscape,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // After the contacts, a typed text that is a valid number is offered as a
                // recipient (SendToTypedNumberItem, RecipientListContent kind 0).
                if (NewMessageViewModel.isValidNumber(searchQuery.value)) {
                    // The fixed key keeps this trailing item's identity stable while the contact
                    // items above it change with filtering.
                    item(key = "send-to-typed-number") {
                        // The typed text is used as both the name and the number, with no photo.
                        // Tapping adds it and clears the search, which removes this row. If the
                        // same normalized number is already selected, tapping removes it instead.
                        SendToTypedNumberRow(searchQuery.value) {
                            toggleRecipient(
                                selectedRecipients, haptics, coroutineScope, snackbarHostState, context, searchQuery,
                                searchQuery.value, searchQuery.value, null
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Opens the system content picker limited to image MIME types. The result lands in
                // attachmentLauncher's callback.
                IconButton(onClick = { attachmentLauncher.launch("image/*") }) {
                    Icon(Icons.Outlined.Image, contentDescription = null)
                }
                OutlinedTextField(
                    value = messageText,
                    onValueChange = { messageText = it },
                    modifier = Modifier.weight(1f)
                )
                // Only the numbers of the selected recipients are sent on. Their stored names and
                // photos are used for display only on this screen.
                IconButton(
                    enabled = canSend,
                    onClick = {
                        viewModel.createConversation(
                            selectedRecipients.map { it.number },
                            messageText,
                            attachmentUri,
                            selectedMode,
                            onConversationCreated
                        )
                    }
                ) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Draws one contact in one of two layouts. A contact with exactly one number gets a single
 * toggleable row. Any other count, including zero, gets a header with the avatar and name,
 * followed by one toggleable row per number. Selection state comes from isSelected for each
 * number. Toggles report the contact, the tapped PhoneNumber and the new checked value.
 */
@Composable
fun RecipientList(
    contact: Contact,
    isSelected: (String) -> Boolean,
    onToggle: (Contact, PhoneNumber, Boolean) -> Unit,
    isLandscape: Boolean,
    modifier: Modifier
) {
    val size = contact.phoneNumbers.size
    // In the single-number case, the whole row, including the avatar and name, is the checkbox
    // target.
    if (size == 1) {
        val num = contact.phoneNumbers.firstOrNull() ?: return
        val selected = isSelected(num.number)
        val rowColor by animateColorAsState(
            targetValue = if (selected) MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f) else Color.Transparent,
            animationSpec = motionSpec(spring(dampingRatio = 1f, stiffness = 1500f), isLandscape),
            label = "contactRowColor"
        )
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(rowColor, RectangleShape)
                .toggleable(value = selected, role = Role.Checkbox, onValueChange = { onToggle(contact, num, it) })
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ContactAvatar(contact.displayName, contact.photoUri, size = 40.dp)
            Spacer(Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = contact.displayName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = formatContactLabel(num.label, num.number),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            SelectionIndicator(selected, isLandscape)
        }
    } else {
        // The header row is not clickable. Only the number rows below it toggle selection.
        Column(modifier = modifier) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ContactAvatar(contact.displayName, contact.photoUri, size = 40.dp)
                Spacer(Modifier.width(16.dp))
                Text(
                    text = contact.displayName,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // One selectable row per number, indented under the avatar
            contact.phoneNumbers.forEach {
                val sel = isSelected(it.number)
                val rowColor by animateColorAsState(
                    targetValue = if (sel) MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f) else Color.Transparent,
                    animationSpec = motionSpec(spring(dampingRatio = 1f, stiffness = 1500f), isLandscape),
                    label = "contactNumberRowColor"
                )
                // The start padding of 72dp is 16dp of row padding, plus the 40dp avatar, plus the
                // 16dp spacer. This lines each number up under the contact name in the header.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(rowColor, RectangleShape)
                        .toggleable(value = sel, role = Role.Checkbox, onValueChange = { checked -> onToggle(contact, it, checked) })
                        .padding(start = 72.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = formatContactLabel(it.label, it.number),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    SelectionIndicator(sel, isLandscape)
                }
            }
        }
    }
}

/** The row offering to send to [number], the text typed in the search field. */
@Composable
fun SendToTypedNumberRow(number: String, onClick: () -> Unit) {
    // The whole row is the click target, and the number is shown inside the localized
    // new_message_send_to_number text.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(Modifier.size(40.dp), shape = CircleShape, color = MaterialTheme.colorScheme.primaryContainer) {
            Icon(Icons.Outlined.Person, contentDescription = null, modifier = Modifier.padding(8.dp))
        }
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.new_message_send_to_number, number),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Shows either a request for the contacts permission or, once it is granted, the empty-list
 * message. It switches from the permission button to a settings shortcut after the system stops
 * offering the dialog.
 */
@Composable
fun ContactsPermissionPrompt(onPermissionResult: () -> Unit) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // Read once when the prompt first composes. After that it changes only through the launcher
    // result.
    val hasPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        )
    }
    // Set once the system stops showing the permission dialog
    val permanentlyDenied = rememberSaveable { mutableStateOf(false) }
    // On a grant, the caller reloads contacts. On a denial, the rationale check tells whether the
    // system will still show the dialog. When the activity cannot be found, a denial never
    // switches the prompt to the settings button.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasPermission.value = granted
        if (granted) {
            onPermissionResult()
        } else if (activity != null &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
        ) {
            // shouldShowRequestPermissionRationale returning false right after a denial means
            // further requests will not show a dialog. From here on, the user is sent to the app's
            // settings page.
            permanentlyDenied.value = true
        }
    }

    Column(modifier = Modifier.padding(16.dp)) {
        if (!hasPermission.value) {
            Text(
                text = stringResource(R.string.contacts_permission),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(12.dp))
            // Opens this app's details page in system settings, built from a package: URI with the
            // context's package name.
            if (permanentlyDenied.value) {
                Button(onClick = {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }) {
                    Text(stringResource(R.string.open_settings))
                }
            } else {
                Button(onClick = { launcher.launch(Manifest.permission.READ_CONTACTS) }) {
                    Text(stringResource(R.string.grant_permission))
                }
            }
        } else {
            // Reached when the permission is held but the contact list is still empty.
            Text(
                text = stringResource(R.string.message_list_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Shows a check mark only for selected rows. In landscape, snap specs make it appear and disappear
 * at once. Otherwise it scales and fades in and out.
 */
@Composable
fun SelectionIndicator(selected: Boolean, isLandscape: Boolean) {
    AnimatedVisibility(
        visible = selected,
        enter = if (isLandscape) fadeIn(snap()) else scaleIn(popInSpec()) + fadeIn(),
        exit = if (isLandscape) fadeOut(snap()) else scaleOut() + fadeOut()
    ) {
        Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}

/**
 * Joins the label and the number with two spaces, and drops the label when it is blank. For
 * example, ("Mobile", "555 0100") gives "Mobile  555 0100", and (" ", "555 0100") gives "555
 * 0100".
 */
fun formatContactLabel(label: String, number: String): String {
    return buildString {
        if (!label.isBlank()) append(label + "  ")
        append(number)
    }
}

/**
 * Adds or removes a recipient by matching normalized numbers against the current selection. It
 * removes a match first, refuses to add past 20 recipients, and otherwise adds the recipient and
 * clears the search text.
 */
fun toggleRecipient(
    selectedRecipients: SnapshotStateList<SelectedRecipient>,
    haptics: HapticFeedback,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    searchQuery: MutableState<String>,
    name: String,
    number: String,
    photoUri: String?
) {
    // Normalizing first means "555 0100" and "5550100" can match, as long as normalizeNumber maps
    // them to the same value.
    val normalized = PhoneNumberUtils2.normalizeNumber(number)
    val existing = selectedRecipients.firstOrNull { PhoneNumberUtils2.normalizeNumber(it.number) == normalized }
    // Removal is checked before the limit, so a recipient can still be deselected when the list is
    // full.
    if (existing != null) {
        haptics.gestureEnd()
        selectedRecipients.remove(existing)
    } else if (selectedRecipients.size >= 20) {
        // showSnackbar suspends, and this function is called from click handlers, so it runs in
        // the screen's coroutine scope.
        scope.launch {
            snackbarHostState.showSnackbar(context.getString(R.string.max_recipients_reached))
        }
    } else {
        haptics.gestureStart()
        selectedRecipients.add(SelectedRecipient(name, number, photoUri))
        // Clearing the search after adding restarts filtering through the LaunchedEffect on the
        // query, so the next contact can be searched from scratch.
        searchQuery.value = ""
    }
}

/**
 * Draws a two-option segmented control for group or individual sending, with a hint line
 * underneath. The hint takes recipientCount as a format argument.
 */
@Composable
fun ConversationModeSection(selectedMode: ChatType?, recipientCount: Int, isLandscape: Boolean, onModeChanged: (ChatType) -> Unit) {
    val haptics = rememberHapticFeedback()
    val modeLabel = stringResource(R.string.mode)
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // selectableGroup together with the mode label lets accessibility services announce the
        // two options as one labelled radio group.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerHigh, RectangleShape)
                .padding(4.dp)
                .selectableGroup()
                .semantics { contentDescription = modeLabel }
        ) {
            ModeOption(
                text = stringResource(R.string.group),
                icon = Icons.Outlined.Groups,
                selected = selectedMode == ChatType.GROUP,
                isLandscape = isLandscape
            ) {
                // Tapping the option that is already selected does nothing, with no haptic and no
                // callback. The same applies to the individual option below.
                if (selectedMode != ChatType.GROUP) {
                    haptics.gestureStart()
                    onModeChanged(ChatType.GROUP)
                }
            }
            Spacer(Modifier.width(4.dp))
            ModeOption(
                text = stringResource(R.string.individual),
                icon = Icons.Outlined.Person,
                selected = selectedMode == ChatType.INDIVIDUAL,
                isLandscape = isLandscape
            ) {
                if (selectedMode != ChatType.INDIVIDUAL) {
                    haptics.gestureStart()
                    onModeChanged(ChatType.INDIVIDUAL)
                }
            }
        }
        // Cross-fades the hint when the mode changes. In landscape, snap specs swap it instantly.
        AnimatedContent(
            targetState = selectedMode,
            transitionSpec = {
                if (isLandscape) fadeIn(snap()) togetherWith fadeOut(snap()) else fadeIn() togetherWith fadeOut()
            },
            label = "sendModeHint"
        ) { mode ->
            Text(
                text = if (mode == ChatType.GROUP) {
                    // Only GROUP gets the group hint. INDIVIDUAL, and a null mode, both show the
                    // individual hint.
                    stringResource(R.string.group_mode_hint, recipientCount)
                } else {
                    stringResource(R.string.individual_mode_hint, recipientCount)
                },
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Declared on RowScope so that weight(1f) can split the segmented row equally between the two
 * options.
 */
@Composable
fun RowScope.ModeOption(
    text: String,
    icon: ImageVector,
    selected: Boolean,
    isLandscape: Boolean,
    onClick: () -> Unit
) {
    // The selected option fills with secondaryContainer, and the other stays transparent. The
    // color change uses the same spring through motionSpec as the contact rows.
    val background by animateColorAsState(
        targetValue = if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
        animationSpec = motionSpec(spring(dampingRatio = 1f, stiffness = 1500f), isLandscape),
        label = "segmentBackground"
    )
    val contentColor = if (selected) {
        MaterialTheme.colorScheme.onSecondaryContainer
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    // clip comes before background so the fill takes the 16dp rounded shape. selectable with the
    // RadioButton role reports the selected state to accessibility services.
    Row(
        modifier = Modifier
            .weight(1f)
            .heightIn(min = 40.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(background, RectangleShape)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, null, modifier = Modifier.size(18.dp), tint = contentColor)
        Spacer(Modifier.width(6.dp))
        Text(text = text, color = contentColor, style = MaterialTheme.typography.labelLarge)
    }
}
