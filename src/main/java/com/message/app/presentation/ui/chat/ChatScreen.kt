/*
 * Shows one thread as a chat: ChatViewModel's flows feed the paged list, the scheduled and
 * countdown rows and the composer, and each user action goes back to the view model. The composer
 * keeps its text, picked image uris, pending GIF and recorded memo in local Compose state; the
 * send closure copies and clears them before handing one of them to the view model, and it may be
 * parked in pendingSend until a SIM is picked. The schedule sheet, SIM dialog, action sheet,
 * details dialog, fullscreen viewer and GIF picker are composed after the Scaffold, each only
 * while its state holds a value. While the screen is resumed, OpenThread holds its thread id.
 */
package com.message.app.presentation.ui.chat

import app.sms.OpenThread
import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.DisposableEffect
import app.chat.ui.VoiceRecorder
import app.chat.ui.ChatInputCallback
import java.io.File
import android.app.TimePickerDialog
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import app.messages.QuotedMessagePreview
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TextField
import androidx.compose.material.icons.filled.Gif
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import android.media.MediaPlayer
import app.chat.ui.AudioFocusManager
import app.chat.ui.AudioToggleAction
import app.chat.ui.FullscreenContent
import app.chat.ui.ScheduledMessageList
import app.chat.ui.SegmentData
import android.telephony.SmsMessage
import androidx.compose.ui.unit.sp
import app.chat.ui.SettingsIntentAction
import app.gif.SoundEffects
import app.settings.screen.contrastColorFor
import app.ui.compose.rememberHapticFeedback
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.chat.ui.audioDurationLoader2
import app.chat.ui.playbackPositionPoller
import app.chat.ui.LinkPreviewCard
import app.chat.ui.URL_PATTERN
import app.chat.ui.showSnoozeDialog
import app.conversation.SourceHolder
import app.messages.Message
import coil3.compose.AsyncImage
import java.util.Calendar
import app.gif.GifSupport
import com.message.app.R
import com.message.app.domain.model.MessageType
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.launch

/**
 * The conversation screen: the thread's paged messages (newest at the bottom), a text field with a
 * send button, and a top bar whose title opens the conversation's details.
 *
 * The plainest form of the decompiled screen (app/chat/ui/ChatScreenContent.kt): the weighted
 * message surface with rounded top corners above the input row, the scaffold padding consumed
 * before imePadding; the send action follows app/chat/ui/SendMessageAction.java (field and draft
 * cleared first, blank text not sent, list scrolled back to the newest message). The GIF button
 * opens app/gif's picker; a picked GIF waits until send, which sends it with the text as an MMS
 * (SendMessageAction's order: a recorded memo, then a pending GIF, then picked images, else the
 * text). With two or more SIMs and none matching the conversation's, send first asks for a SIM
 * (app/chat/ui/SendWithSimCheck.java); the picked one is kept for the conversation
 * (app/lambdas/ActionTask.java, case 2). A delayed send shows its countdown with Undo.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ChatScreen(
    threadId: Long,
    onBack: () -> Unit,
    onConversationInfo: (Long) -> Unit,
    onForward: (String) -> Unit = {},
    viewModel: ChatViewModel = hiltViewModel(),
) {
    // uiState and the search states stay State objects rather than delegated values, because
    // ChatScreenHeader, ChatScreenSearchControls and the send closure read them through .value
    // when they need them.
    val uiState = viewModel.uiState.collectAsState()
    val messages = viewModel.messagesPaged.collectAsLazyPagingItems()
    val draft by viewModel.draftText.collectAsState()
    // The field's text lives here, not in the view model; each edit is also passed to saveDraft,
    // and both send and schedule clear field and draft together.
    var text by remember { mutableStateOf("") }
    // The stored draft arrives after the first frame; it fills the field only while nothing was
    // typed.
    LaunchedEffect(draft) { if (text.isEmpty()) text = draft }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val media by viewModel.mediaAttachments.collectAsState()
    val previews by viewModel.linkPreviewsEnabled.collectAsState()
    val searchResults = viewModel.searchResults.collectAsState()
    val searchIndex = viewModel.currentSearchIndex.collectAsState()
    val searchTarget by viewModel.searchScrollPosition.collectAsState()
    // searching switches the top bar between the query field and the header, and only while it is
    // true is a result highlighted.
    var searching by remember { mutableStateOf(false) }
    // The query is kept as a State object so that ChatInputCallback can be given it directly,
    // while query is the delegated view of the same state.
    val queryState = remember { mutableStateOf("") }
    var query by queryState
    // A non-null selected composes MessageActionsSheet and a non-null details composes
    // MessageDetailsDialog; each is closed by setting its state back to null.
    val selected = remember { mutableStateOf<Message?>(null) }
    val details = remember { mutableStateOf<Message?>(null) }
    // The image open in the fullscreen viewer, with its message id.
    var viewer by remember { mutableStateOf<Pair<String, Long>?>(null) }
    // Set by a long press on send and by a scheduled row's edit; schedule() and the sheet's
    // dismiss set it back to false.
    var scheduling by remember { mutableStateOf(false) }
    var showGifPicker by remember { mutableStateOf(false) }
    // At most one GIF waits for send; a new pick replaces the earlier url.
    var pendingGifUrl by remember { mutableStateOf<String?>(null) }
    // Picked images wait for send as uri strings, parsed when sent (SendMessageAction).
    var pendingUris by remember { mutableStateOf(emptyList<String>()) }
    // Picks append, so images from several picks pile up until send or the close button clears
    // them; a cancelled pick returns an empty list and adds nothing.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        pendingUris = pendingUris + uris.map { it.toString() }
    }
    // Non-null while a delayed send is counting down; the undo row under the list shows its value.
    val countdown by viewModel.sendingCountdown.collectAsState()
    val replyingTo by viewModel.replyingTo.collectAsState()
    // The ids in sims are the ones compared with the conversation's simSubscriptionId and passed
    // to setSimForConversation.
    val sims by viewModel.availableSims.collectAsState()
    // A failed send's message shows once in a snackbar, then is cleared.
    val snackbar = remember { SnackbarHostState() }
    val error = uiState.value.error
    // showSnackbar suspends until the snackbar goes away, so clearError runs only after it was
    // shown; resetting the error to null lets the same text show again later.
    LaunchedEffect(error) { if (error != null) { snackbar.showSnackbar(error); viewModel.clearError() } }
    val scheduled by viewModel.scheduledMessages.collectAsState()
    // The scheduled message whose time is being edited in the schedule sheet. The sheet dismisses
    // itself before passing a long-pressed preset or a custom time, so this is cleared only when
    // the sheet is opened for the typed text or the new time is taken.
    var rescheduling by remember { mutableStateOf<Long?>(null) }
    // The labels are read here in composition, because the coroutine that shows the undo snackbar
    // cannot call stringResource.
    val scheduledLabel = stringResource(R.string.bscr_status_scheduled)
    val undoLabel = stringResource(R.string.undo)
    // A send confirms with a haptic, and with the tap sound when message sounds are on (SendMessageAction).
    val haptic = rememberHapticFeedback()
    // One SoundEffects per screen; its SoundPool is released when the screen leaves composition.
    val sounds = remember { SoundEffects(context) }
    DisposableEffect(sounds) { onDispose { sounds.soundPool.release() } }
    val soundsOn by viewModel.messageSoundsEnabled.collectAsState()
    // 0L is no custom colour: the theme's, as in the appearance settings' preview.
    val sentColor by viewModel.bubbleColorSent.collectAsState()
    val receivedColor by viewModel.bubbleColorReceived.collectAsState()
    // The open thread gets no notification (OpenThread, read by app/sms/MessageFilter); it is marked
    // read and its contacts refreshed on each resume (ChatLifecycleEffect kind 0, ChatActionHandler kind 2).
    LifecycleResumeEffect(threadId) {
        OpenThread.threadId = threadId
        viewModel.onThreadResumed()
        viewModel.refreshContacts()
        // The id is cleared only if it still holds this thread, so a thread set by another screen
        // in the meantime is not wiped.
        onPauseOrDispose { if (OpenThread.threadId == threadId) OpenThread.threadId = null }
    }
    // The send parked while the SIM picker is open.
    var pendingSend by remember { mutableStateOf<(() -> Unit)?>(null) }
    // The voice memo: the recorder while recording, then the recorded file until it is sent.
    val voice = remember { VoiceRecorder(context) }
    // recording drives the mic icon and the stop branch; audio holds the finished file until send
    // takes it.
    var recording by remember { mutableStateOf(false) }
    var audio by remember { mutableStateOf<File?>(null) }
    // Releasing on dispose frees a recorder left running when the screen is closed mid-recording.
    DisposableEffect(voice) { onDispose { voice.release() } }
    // Recording starts only on a grant; a denial leaves recording false and the mic icon
    // unchanged.
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) recording = startRecording(voice)
    }
    // Item 0 is the oldest message (MessageDao's order), so the newest is the last item, next to
    // the composer: the thread opens there and follows new messages while its end is in view.
    var shownCount by remember { mutableStateOf(0) }
    LaunchedEffect(messages.itemCount) {
        val count = messages.itemCount
        // With 20 items and the last visible index at 19, a new message makes the count 21; 19 >=
        // 20 - 1, so the list scrolls to index 20. If the user had scrolled up to index 10, the
        // list stays put. On first load shownCount is 0, so any position passes and the list opens
        // at the end.
        val lastSeen = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        if (count > 0 && lastSeen >= shownCount - 1) listState.scrollToItem(count - 1)
        shownCount = count
    }
    // A target's position counts the messages after it (ChatSearchDelegate), so it is taken from the end.
    LaunchedEffect(searchTarget) { searchTarget?.let { listState.animateScrollToItem((messages.itemCount - 1 - it.position).coerceAtLeast(0)) } }
    // Schedules the typed text for [at]; field and draft are cleared as on send.
    fun schedule(at: Long) {
        val body = text.trim()
        // The sheet is closed on every path, including the reschedule and blank-text returns.
        scheduling = false
        // An edited time moves the scheduled message instead.
        rescheduling?.let { rescheduling = null; viewModel.rescheduleScheduled(it, at); return }
        // A reschedule returns before this check, so it works with an empty field; blank text is
        // neither scheduled nor cleared.
        if (body.isBlank()) return
        text = ""
        viewModel.clearDraft()
        // The callback receives the new scheduled id; showSnackbar returns ActionPerformed only
        // when the Undo label is tapped, and then that id goes to undoSchedule.
        viewModel.scheduleMessage(body, at) { id ->
            scope.launch {
                if (snackbar.showSnackbar(scheduledLabel, undoLabel) == SnackbarResult.ActionPerformed) viewModel.undoSchedule(id)
            }
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbar) },
        topBar = {
            TopAppBar(
                title = {
                    if (searching) {
                        // The field shows the query; its changes go through ChatInputCallback,
                        // which is given the view model and queryState.
                        TextField(query, ChatInputCallback(viewModel, queryState, 0), placeholder = { Text(stringResource(R.string.search_placeholder)) }, singleLine = true)
                    } else {
                        ChatScreenHeader(onConversationInfo, threadId, uiState)
                    }
                },
                actions = {
                    if (searching) {
                        ChatScreenSearchControls(viewModel, searchResults, searchIndex)
                        // Closing search clears the local query and the view model's search, and
                        // with searching false no bubble keeps the highlight.
                        IconButton(onClick = { searching = false; query = ""; viewModel.clearSearch() }) {
                            Icon(Icons.Filled.Close, contentDescription = null)
                        }
                    } else {
                        IconButton(onClick = { searching = true }) {
                            Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.cd_search))
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_chat_back))
                    }
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues)
                .imePadding()
        ) {
            // The weight gives the list all the height the rows below leave, so the composer rows
            // keep their size and the list shrinks when the keyboard padding applies.
            Box(modifier = Modifier.weight(1f)) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLowest
                ) {
                    // Oldest at the top; a short thread sits at the bottom edge, by the composer.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
                    ) {
                        // LazyColumn keys must be unique, and the key pairs the id with isMms, so
                        // an SMS and an MMS with the same id still get separate keys.
                        items(messages.itemCount, key = messages.itemKey { it.id to it.isMms }) { index ->
                            val message = messages[index] ?: return@items
                            // Every type other than RECEIVED counts as sent and is aligned to the
                            // end.
                            val sent = message.type != MessageType.RECEIVED
                            // The current search result is drawn in the tertiary colour.
                            val current = searching && searchResults.value.getOrNull(searchIndex.value) == message.id
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = if (sent) Arrangement.End else Arrangement.Start,
                            ) {
                                // A long press selects the message and so opens the action sheet;
                                // combinedClickable needs an onClick, so an empty one is given.
                                Surface(
                                    modifier = Modifier.combinedClickable(onLongClick = { selected.value = message }, onClick = {}),
                                    shape = RoundedCornerShape(18.dp),
                                    color = when {
                                        // The search highlight wins over custom colours; a stored
                                        // colour of 0L falls back to the theme's container.
                                        current -> MaterialTheme.colorScheme.tertiaryContainer
                                        sent -> if (sentColor != 0L) Color(sentColor) else MaterialTheme.colorScheme.primaryContainer
                                        else -> if (receivedColor != 0L) Color(receivedColor) else MaterialTheme.colorScheme.surfaceVariant
                                    },
                                    contentColor = when {
                                        current -> MaterialTheme.colorScheme.onTertiaryContainer
                                        // With a custom bubble colour, the text colour comes from
                                        // contrastColorFor on that same value, so it stays
                                        // readable on it.
                                        sent -> if (sentColor != 0L) contrastColorFor(sentColor) else MaterialTheme.colorScheme.onPrimaryContainer
                                        else -> if (receivedColor != 0L) contrastColorFor(receivedColor) else MaterialTheme.colorScheme.onSurfaceVariant
                                    },
                                ) {
                                    Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                                        // Tapping the quote asks the view model to jump to the
                                        // quoted message's id.
                                        message.quotedPreview?.let { QuotedMessage(it) { viewModel.jumpToMessage(it.id) } }
                                        // Attachments are split by MIME prefix: audio players
                                        // first, then images; other types are not drawn.
                                        media[message.id].orEmpty().filter { it.mimeType.startsWith("audio/") }.forEach { AudioMessage(it.uri) }
                                        // Each image is cropped to a 160dp square, and a tap opens
                                        // the fullscreen viewer with its uri and message id.
                                        media[message.id].orEmpty().filter { it.mimeType.startsWith("image/") }.forEach { image ->
                                            AsyncImage(
                                                image.uri, stringResource(R.string.image_content_description),
                                                Modifier.size(160.dp).clickable { viewer = image.uri to message.id },
                                                contentScale = ContentScale.Crop,
                                            )
                                        }
                                        // An empty body draws no text, so a media-only message
                                        // shows just its attachments.
                                        if (message.body.isNotEmpty()) ChatBubbleText(message)
                                        // Only the first URL that URL_PATTERN finds in the body
                                        // gets a preview, and only while link previews are
                                        // enabled.
                                        val url = if (previews) URL_PATTERN.find(message.body)?.value else null
                                        if (url != null) {
                                            // The load and peek lambdas wrap a non-null result in
                                            // SourceHolder and pass null through; the fifth
                                            // argument selects the message, as the bubble's long
                                            // press does.
                                            LinkPreviewCard(
                                                url, LocalContentColor.current,
                                                { viewModel.loadLinkPreview(it)?.let(::SourceHolder) },
                                                { viewModel.peekLinkPreview(it)?.let(::SourceHolder) },
                                                { selected.value = message }, Modifier.padding(top = 6.dp),
                                            )
                                        }
                                        // Reactions, when present, are drawn as plain text under
                                        // the body.
                                        message.reactions?.let { Text(it) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Editing a row's time sets rescheduling before opening the sheet, so the time picked
            // next moves that message instead of scheduling the typed text.
            if (scheduled.isNotEmpty()) {
                ScheduledMessageList(
                    scheduled,
                    onSendNow = { viewModel.sendScheduledNow(it.id) },
                    onEditTime = { rescheduling = it.id; scheduling = true },
                    onCancel = { viewModel.cancelScheduled(it.id) },
                )
            }
            // The countdown value is appended to the sending label; Undo calls cancelPendingSend.
            countdown?.let {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("${stringResource(R.string.sending_in_progress)} $it", Modifier.weight(1f))
                    TextButton(onClick = viewModel::cancelPendingSend) { Text(stringResource(R.string.undo)) }
                }
            }
            // The reply banner names the sender, falling back to the address when there is no
            // name, shows one line of the quoted body, and its close button cancels the reply.
            replyingTo?.let { quoted ->
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.reply_to_sender, quoted.senderName ?: quoted.address), style = MaterialTheme.typography.labelSmall)
                        Text(quoted.body, maxLines = 1)
                    }
                    IconButton(onClick = viewModel::cancelReply) { Icon(Icons.Filled.Close, contentDescription = null) }
                }
            }
            // remember(text) recomputes only when the text changes; calculateLength with
            // use7bitOnly false reports the encoding it needs, and only ENCODING_7BIT counts as
            // GSM.
            SegmentCounter(remember(text) { SmsMessage.calculateLength(text, false).let { SegmentData(it[0], it[1], it[2], it[3] == SmsMessage.ENCODING_7BIT) } })
            // The thumbnails scroll sideways, and the close button drops every picked image at
            // once.
            if (pendingUris.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    pendingUris.forEach { AsyncImage(it, null, Modifier.size(64.dp).padding(2.dp), contentScale = ContentScale.Crop) }
                    IconButton(onClick = { pendingUris = emptyList() }) {
                        Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.cd_close_attachment))
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = { imagePicker.launch("image/*") }) {
                    Icon(Icons.Filled.AttachFile, contentDescription = stringResource(R.string.cd_attach_file))
                }
                IconButton(onClick = { showGifPicker = true }) {
                    Icon(Icons.Filled.Gif, contentDescription = stringResource(R.string.cd_gif))
                }
                // Every keystroke is saved as the draft, so a draft survives leaving the screen
                // until send or schedule clears it.
                OutlinedTextField(
                    value = text,
                    onValueChange = {
                        text = it
                        viewModel.saveDraft(it)
                    },
                    modifier = Modifier.weight(1f),
                )
                // One button both starts and stops recording: stopping keeps the file, starting
                // first needs the RECORD_AUDIO permission.
                IconButton(
                    onClick = {
                        if (recording) {
                            // Stopped: the file waits for the send button.
                            runCatching { voice.recorder?.stop() }
                            // The recorder is released after stop, and the file path stays in
                            // outputFile for the send.
                            voice.release()
                            recording = false
                            audio = voice.outputFile
                        } else if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            // With the permission already granted, recording starts directly;
                            // startRecording returns false if the recorder fails.
                            recording = startRecording(voice)
                        } else {
                            micPermission.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    },
                ) {
                    // The icon turns into stop while recording.
                    Icon(if (recording) Icons.Filled.Stop else Icons.Filled.Mic, contentDescription = stringResource(R.string.cd_record_voice))
                }
                // A tap sends; a long press opens the schedule sheet (app/chat/ui/SnoozeDialogs).
                Box(
                    Modifier.size(48.dp).combinedClickable(onLongClick = { rescheduling = null; scheduling = true }) {
                        // The closure reads the field and attachments when it runs, so a send
                        // parked for the SIM picker takes them as they are when a SIM is picked.
                        val send: () -> Unit = {
                            val body = text.trim()
                            val gifUrl = pendingGifUrl
                            val uris = pendingUris
                            // Field, attachments and draft are cleared before sending; the send uses the local copies.
                            text = ""
                            pendingGifUrl = null
                            pendingUris = emptyList()
                            viewModel.clearDraft()
                            // A recorded memo goes first, with the text (app/chat/ui/SendMessageAction.java).
                            val memo = audio
                            audio = null
                            haptic.confirm()
                            if (soundsOn && sounds.audioManager.ringerMode == android.media.AudioManager.RINGER_MODE_NORMAL) {
                                // SoundPool.play gets full left and right volume, priority 1, no
                                // loop and normal rate; the sound plays only when message sounds
                                // are on and the ringer is normal, so silent and vibrate skip it.
                                sounds.soundPool.play(sounds.tapSoundId, 1f, 1f, 1, 0, 1f)
                            }
                            if (memo != null) viewModel.sendVoiceMemo(body, memo, "audio/3gpp")
                            else if (gifUrl != null) viewModel.sendGifMms(gifUrl, body)
                            else if (uris.isNotEmpty()) viewModel.sendMmsWithUris(body, uris.map(Uri::parse))
                            else if (body.isNotBlank()) viewModel.sendMessage(body)
                            scope.launch { listState.scrollToItem((messages.itemCount - 1).coerceAtLeast(0)) }
                        }
                        // Only something to send is checked. Zero or one SIM sends at once; with more, a
                        // conversation SIM that is not among them (or none, -1) parks the send for the picker.
                        val simId = uiState.value.conversation?.simSubscriptionId ?: -1
                        // With nothing to send the tap does nothing at all, with no haptic or
                        // sound. With SIMs [3, 5] and a conversation SIM of -1, the send is
                        // parked; with a single SIM it runs at once.
                        if (audio == null && pendingGifUrl == null && pendingUris.isEmpty() && text.isBlank()) Unit
                        else if (sims.size > 1 && simId !in sims) pendingSend = send else send()
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.cd_send))
                }
            }
        }
    }
    // These overlays are composed outside the Scaffold, so they sit above the whole screen; each
    // shows only while its own state is set.
    MessageActionsSheet(selected, details, viewModel, onForward)
    MessageDetailsDialog(details)
    if (scheduling) {
        // The sheet previews the typed text and is told whether exact alarms are allowed; a chosen
        // preset's time goes to schedule().
        showSnoozeDialog(
            messagePreview = text, highlight = false, canScheduleExact = viewModel.canScheduleExactAlarms(),
            onTimeSelected = { schedule(it.timeMillis) },
            // The custom time: a date, then a time of day.
            onPickCustom = {
                val now = Calendar.getInstance()
                DatePickerDialog(context, { _, y, m, d ->
                    TimePickerDialog(context, { _, h, min ->
                        schedule(Calendar.getInstance().apply { set(y, m, d, h, min, 0) }.timeInMillis)
                    }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
            },
            // The exact-alarm request for this package (app/chat/ui/SettingsIntentAction kind 0).
            onRequestExactPermission = SettingsIntentAction(context, 0)::invoke,
            onDismiss = { scheduling = false },
        )
    }
    // The viewer closes by clearing its state, which removes it from composition.
    viewer?.let { (uri, id) -> FullscreenContent(uri, id) { viewer = null } }
    // Picking a SIM keeps it for the conversation, then runs the parked send once.
    pendingSend?.let { send ->
        AlertDialog(
            onDismissRequest = { pendingSend = null },
            confirmButton = {},
            text = {
                Column {
                    // Slots are labelled from 1 in list order; picking one clears the parked send
                    // first, so the dialog closes, stores the SIM for the conversation and then
                    // runs the send once.
                    sims.forEachIndexed { index, subId ->
                        Text(
                            stringResource(R.string.sim_slot_label, index + 1),
                            Modifier.fillMaxWidth().clickable {
                                pendingSend = null
                                viewModel.setSimForConversation(subId)
                                send()
                            }.padding(12.dp),
                        )
                    }
                }
            },
        )
    }
    // A picked GIF replaces any earlier one and waits for send; the sheet closes itself.
    if (showGifPicker) {
        // The picker only sets the pending url; nothing is sent until the send button is tapped.
        GifSupport.GifPicker(onDismiss = { showGifPicker = false }, onGifSelected = { pendingGifUrl = it })
    }
}


/** Starts recording a 3GPP/AMR voice memo into the cache; false when the recorder fails to start. */
private fun startRecording(voice: VoiceRecorder): Boolean = try {
    // The memo goes to a new temp file in the cache directory, named with the voice_ prefix and a
    // .3gp suffix.
    val file = File.createTempFile("voice_", ".3gp", voice.context.cacheDir)
    voice.outputFile = file
    voice.startTime = System.currentTimeMillis()
    // API 31 added the Context constructor; older releases use the deprecated no-argument one.
    voice.recorder = (if (Build.VERSION.SDK_INT >= 31) MediaRecorder(voice.context) else @Suppress("DEPRECATION") MediaRecorder()).apply {
        // MediaRecorder requires this order: source, format, encoder, file, then prepare before
        // start; a call out of order throws and lands in the catch.
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        setOutputFile(file.path)
        prepare()
        start()
    }
    // Only a recorder that started returns true, which sets recording for the caller.
    true
} catch (e: Exception) {
    // The failure is logged and the half-built recorder released; returning false leaves recording
    // off.
    android.util.Log.w("ChatScreen", "Voice recording failed to start", e)
    voice.release()
    false
}

/**
 * A voice memo in a bubble: play/pause through app/chat/ui/AudioToggleAction (one player, created on
 * the first play, audio focus from AudioFocusManager), with the position and the length.
 */
@Composable
private fun AudioMessage(uri: String) {
    val context = LocalContext.current
    // owner is a per-bubble identity token that AudioToggleAction and AudioFocusManager use to
    // tell this player from others.
    val owner = remember { Any() }
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    val playing = remember { mutableStateOf(false) }
    val preparing = remember { mutableStateOf(false) }
    val duration = remember { mutableStateOf(0L) }
    val position = remember { mutableStateOf(0L) }
    // Another playback taking the focus pauses this one.
    val pause = { runCatching { player.value?.pause() }; playing.value = false }
    // The length is loaded once per uri; until it arrives the label shows 0:00.
    LaunchedEffect(uri) { audioDurationLoader2(duration, context, uri) }
    // The poller restarts whenever playing flips, so position updates only run during playback.
    LaunchedEffect(playing.value) { playbackPositionPoller(playing, player, position) }
    // Leaving composition gives back the audio focus and releases the player, if one was created.
    DisposableEffect(uri) { onDispose { AudioFocusManager.releasePlayback(owner); player.value?.release() } }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The toggle gets every state holder, so it creates, starts or pauses the player and
        // updates the flags itself; pause is what a focus loss runs.
        IconButton(onClick = { AudioToggleAction(owner, context, pause, uri, player, playing, preparing, duration, position).invoke() }) {
            Icon(
                if (playing.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = stringResource(if (playing.value) R.string.cd_pause else R.string.cd_play),
            )
        }
        // The label reads position / length, for example 0:05 / 2:05.
        Text("${minutesSeconds(position.value)} / ${minutesSeconds(duration.value)}")
    }
}

/**
 * 125000 ms gives 125000 / 60000 = 2 minutes and 125000 / 1000 % 60 = 5 seconds, so "2:05".
 */
private fun minutesSeconds(ms: Long) = "%d:%02d".format(ms / 60000, ms / 1000 % 60)

/**
 * The typed text's SMS length, as the new-message screen shows it
 * (com/message/app/presentation/ui/compose/NewMessageScreenContent.kt): shown once the text spans
 * several parts or passes half of one part's limit, with a billing note from two parts on.
 */
@Composable
private fun SegmentCounter(segment: SegmentData) {
    // A single SMS holds 160 GSM 7-bit characters or 70 UCS-2 ones.
    val maxChars = if (segment.isGsm) 160 else 70
    // Hidden for empty text and for a single part at most half full: 80 GSM characters stay
    // hidden, 100 show "100/160 · GSM".
    if (segment.charCount == 0 || (segment.segments <= 1 && segment.charCount <= maxChars / 2)) return
    val encoding = stringResource(if (segment.isGsm) R.string.label_encoding_gsm else R.string.label_encoding_ucs2)
    val parts = stringResource(R.string.label_segments)
    val special = stringResource(R.string.label_emoji_special_chars)
    val text = buildString {
        append("${segment.charCount}/$maxChars")
        // The part count is added only from two parts on.
        if (segment.segments > 1) append(" · ${segment.segments} $parts")
        append(" · $encoding")
        // The non-GSM encoding gets a note that emoji or special characters caused it.
        if (!segment.isGsm) append(" ($special)")
    }
    // A multi-part text is drawn in the tertiary colour, a single part in a faded
    // onSurfaceVariant.
    val color = if (segment.segments > 1) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
    Text(text, Modifier.padding(horizontal = 56.dp, vertical = 2.dp), color = color, fontSize = 10.sp, style = MaterialTheme.typography.labelSmall)
    // The billing note appears from two parts on, the same threshold as the part count.
    if (segment.segments >= 2) {
        Text(stringResource(R.string.label_segment_billing), Modifier.padding(horizontal = 56.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 10.sp, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * The message a reply quotes, above its text (app/chat/ui/ScreenContentLambda2's quote): a bar,
 * the sender of a received message and two lines of its body; a tap scrolls to it.
 */
@Composable
private fun QuotedMessage(quote: QuotedMessagePreview, onClick: () -> Unit) {
    val color = LocalContentColor.current
    // IntrinsicSize.Min sizes the row to its text column, so the bar's fillMaxHeight matches the
    // quote's height.
    Row(Modifier.height(IntrinsicSize.Min).clickable(onClick = onClick).padding(bottom = 4.dp)) {
        // The bar and the text take the bubble's content colour, faded, so they follow custom
        // bubble colours.
        Box(Modifier.width(3.dp).fillMaxHeight().background(color.copy(alpha = 0.55f)))
        Column(Modifier.padding(horizontal = 10.dp)) {
            // The sender shows only for a received quote that is not deleted, with the address
            // when there is no name.
            if (!quote.isDeleted && !quote.isSent) Text(quote.senderName ?: quote.senderAddress, maxLines = 1, style = MaterialTheme.typography.labelMedium)
            // Two lines of the quoted body at most.
            Text(quote.body, maxLines = 2, color = color.copy(alpha = 0.8f))
        }
    }
}
