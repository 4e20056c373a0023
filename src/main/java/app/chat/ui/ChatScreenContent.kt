/*
 * Builds the body of a chat screen as one column. A weighted area on top shows the message list on
 * a rounded surface, plus a scroll-to-latest button that scales in and out. Below it sit animated
 * panels for message details, attachment preview, audio preview, queued items and a pending
 * banner. The bottom slot holds either a two-action confirmation bar or the input bar. Every panel
 * reads the mutable states passed to the constructor, so a write to any of them from the helper
 * lambdas recomposes the matching part of the screen.
 */
package app.chat.ui

import android.content.Context
import android.telephony.SubscriptionInfo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.presentation.viewmodel.ChatViewModel
import dialog.ConfirmationBar
import effects.scaleOnPress
import feedback.HapticsPlayer
import app.gif.SoundEffects
import input.ChatInputBar
import app.messages.Message
import app.presentation.coroutines.ChatUiState

/**
 * Holds the states and handlers this screen shares with its caller; it does not create them, so
 * the caller owns their lifetime and their writes survive recomposition of this class.
 */
class ChatScreenContent(
    private val colors: MutableState<Message?>,
    private val listState: MutableState<List<String>>,
    private val context: Context,
    private val scrollState: MutableState<String?>,
    private val selectionState: MutableState<Any?>,
    private val itemActions: HapticsPlayer,
    private val readState: ChatActionHandler,
    private val draftState: MutableState<String?>,
    private val actions: N.g_2,
    private val mediaState: MutableState<Any?>,
    private val soundEffects: SoundEffects,
    private val viewModel: ChatViewModel,
    private val coroutineScope: Y3.x_2,
    private val navigator: D.G_2,
    private val draftStore: MutableState<ChatUiState>,
    private val searchState: MutableState<List<SubscriptionInfo>>,
    private val textState: MutableState<Any?>,
    private val attachmentState: MutableState<Any?>,
    private val typingState: MutableState<Any?>,
    private val replyState: MutableState<Any?>,
    private val editState: MutableState<Any?>,
    private val onItemClick: d.h_2,
    private val firstId: MutableState<Any?>,
    private val longPressHandler: d.h_2,
    private val retryHandler: d.h_2,
    private val threadId: Long?,
    private val threadIds: List<Long>?,
    private val isGroup: Boolean,
    private val clickHandler: c2.c_2,
    private val selectedIds: Set<Long>,
    private val isEditing: Boolean,
    private val startTime: Long,
    private val endTime: Long,
    private val pendingMedia: MutableState<Any?>,
    private val draftsList: MutableState<Any?>,
    private val onAction: MutableState<Any?>,
    private val badgeCount: MutableState<Any?>,
    private val scrollFabVisible: MutableState<Any?>,
    private val showFab: MutableState<Any?>,
    private val retryState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val recipientsState: MutableState<Any?>,
    private val subjectState: MutableState<Any?>,
    private val composeTheme: (Any?) -> Unit,
    private val maxCount: Int?,
    private val snackbarState: app.render.R4,
    private val isScrolledUp: State<Boolean>,
    private val unreadCount: MutableState<Int>,
    private val queuedItems: MutableState<List<Any?>>,
    private val queueState: MutableState<Any?>,
    private val pendingDialog: MutableState<Int?>,
    private val replaceInputBar: MutableState<Boolean>,
    private val inputExpanded: MutableState<Any?>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes before consumeWindowInsets, so imePadding only adds the part of the
        // keyboard inset that paddingValues does not already cover, and the bottom space is not
        // counted twice.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .consumeWindowInsets(paddingValues)
                .imePadding()
        ) {
            // weight(1f) gives the list area whatever height is left after the panels and the
            // bottom bar, so a panel that opens shrinks the list instead of pushing the bar off
            // screen.
            Box(modifier = Modifier.weight(1f)) {
                // A single explicit color wins over the first color of the list.
                val backgroundColor: Color? = if (threadId != null) {
                    // Compose reads the Long as a packed 0xAARRGGBB value, so the id is drawn
                    // directly as a color.
                    Color(threadId)
                } else if (threadIds != null) {
                    Color(threadIds.first())
                } else {
                    null
                }
                // Only the top corners are rounded, so the surface meets the panels below it with
                // a square edge.
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
                    color = backgroundColor ?: MaterialTheme.colorScheme.surfaceContainerLowest
                ) {
                    // The list gets its states by position, so the argument order has to match
                    // MessageList's parameters exactly.
                    MessageList(
                        threadIds, clickHandler, navigator, selectedIds, isGroup, mediaState, soundEffects,
                        isEditing, startTime, endTime, draftStore, pendingMedia, draftsList, onAction, badgeCount,
                        scrollFabVisible, showFab, retryState, viewModel, errorState, recipientsState, subjectState,
                        composeTheme, coroutineScope, maxCount, snackbarState
                    )
                }

                // The target is 1 when the list is scrolled up and 0 otherwise; for groups snap()
                // jumps straight there, and elsewhere the spring with damping 0.5 overshoots a
                // little before it settles.
                val fabScale = animateFloatAsState(
                    targetValue = if (isScrolledUp.value) 1.0f else 0.0f,
                    animationSpec = if (isGroup) snap() else spring(dampingRatio = 0.5f, stiffness = 200.0f),
                    label = "scrollFabScale"
                )
                // Keep the button composed while it is still shrinking out.
                if (isScrolledUp.value || fabScale.value > 0.01f) {
                    // The button stays composed while the scale is above 0.01. For example, after
                    // scrolling back down the target becomes 0, and the button is only removed
                    // once the decaying value reaches 0.01 or less.
                    Box(modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
                        // The same interaction source goes to scaleOnPress and to the button, so
                        // the press shrink to 0.97 follows this button's own presses.
                        val interactionSource = remember { MutableInteractionSource() }
                        // With unread messages only the height is fixed, so the width can grow to
                        // fit the count and animateContentSize animates that change; with none the
                        // button is a fixed 48 dp square.
                        FloatingActionButton(
                            onClick = { scrollToLatest(itemActions, coroutineScope, unreadCount, navigator) },
                            modifier = (if (unreadCount.value > 0) Modifier.height(48.dp) else Modifier.size(48.dp))
                                .scaleOnPress(interactionSource, 0.97f)
                                .graphicsLayer {
                                    // Scaling inside graphicsLayer changes only how the button is
                                    // drawn, not its measured size, so the layout does not jump
                                    // while it animates.
                                    scaleX = fabScale.value
                                    scaleY = fabScale.value
                                }
                                .animateContentSize(),
                            containerColor = MaterialTheme.colorScheme.primaryContainer,
                            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                            interactionSource = interactionSource
                        ) {
                            // The content reads unreadCount itself, so a change in the count
                            // updates the label and, through the modifier above, the button's
                            // shape.
                            ScrollToBottomFabContent(unreadCount)
                        }
                    }
                }
            }

            // Holds the last shown message so the panel keeps its content while it animates out.
            val shownMessage = remember { mutableStateOf<Message?>(null) }
            // Only non-null values are copied. When colors.value becomes null, shownMessage keeps
            // the last message, so the panel still has content during its exit animation.
            LaunchedEffect(colors.value) {
                colors.value?.let { shownMessage.value = it }
            }
            // Visibility follows colors.value, while the content comes from shownMessage.
            AnimatedVisibility(
                visible = colors.value != null,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                // The panel receives the held copy, not colors.value, because that value is
                // already null while the panel animates out.
                MessageDetailsPanel(shownMessage, viewModel, draftStore)
            }

            // Both values are read from the same state so the flag and the image agree within one
            // composition.
            val hasCapturedImage = draftState.value != null
            val capturedImage = draftState.value
            // A captured image replaces the whole list. For example, draftState "a" with listState
            // ["b", "c"] gives ["a"].
            val attachments: List<String> = if (capturedImage != null) {
                listOf(capturedImage)
            } else {
                listState.value
            }
            // These copies update only for non-empty input, so the preview keeps showing its last
            // items and their source while it shrinks away.
            val shownAttachments = remember { mutableStateOf(emptyList<String>()) }
            val showingCapturedImage = remember { mutableStateOf(false) }
            LaunchedEffect(attachments) {
                if (attachments.isNotEmpty()) {
                    shownAttachments.value = attachments
                    // Records whether the shown items came from draftState or from listState, so
                    // the preview can tell the two cases apart.
                    showingCapturedImage.value = hasCapturedImage
                }
            }
            val attachmentDetails = remember { mutableStateOf<Any?>(null) }
            // Details reload only when listState changes; a change to draftState alone does not
            // trigger this effect.
            LaunchedEffect(listState.value) {
                loadAttachmentDetails(listState, context, attachmentDetails)
            }
            AnimatedVisibility(
                visible = attachments.isNotEmpty(),
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                AttachmentPreview(
                    errorState, recipientsState, draftState, listState, shownAttachments, showingCapturedImage,
                    attachmentDetails
                )
            }

            // The duration starts at 0 and is filled in by loadAudioDetails, together with
            // audioDetails, each time scrollState.value changes.
            val audioDetails = remember { mutableStateOf<Any?>(null) }
            val audioDurationMs = remember { mutableStateOf(0L) }
            LaunchedEffect(scrollState.value) {
                loadAudioDetails(scrollState, audioDetails, selectionState, audioDurationMs)
            }
            // The audio preview shows while scrollState holds a value and hides when it is set
            // back to null.
            AnimatedVisibility(
                visible = scrollState.value != null,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                AudioPreview(scrollState, selectionState, audioDetails, audioDurationMs)
            }

            // The queued items bar shows only while queuedItems is non-empty.
            AnimatedVisibility(
                visible = queuedItems.value.isNotEmpty(),
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                QueuedItemsBar(
                    itemActions, viewModel, coroutineScope, context, typingState, editState, queueState,
                    queuedItems, snackbarState
                )
            }

            // The banner shows while pendingDialog holds a number and hides when it is null.
            AnimatedVisibility(
                visible = pendingDialog.value != null,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                PendingDialogBanner(viewModel, pendingDialog)
            }

            // While replaceInputBar is true the input bar is not composed at all, so nothing can
            // be typed or sent until one of the two confirmation actions runs.
            if (replaceInputBar.value) {
                ConfirmationBar(
                    { dismissRecording(itemActions, readState, replaceInputBar) },
                    {
                        finishRecording(
                            itemActions, readState, replaceInputBar, listState, draftState, scrollState,
                            selectionState
                        )
                    }
                )
            } else {
                // Any of the three sources counts as an attachment: a non-empty list, a captured
                // image or an audio item.
                val hasAttachments = listState.value.isNotEmpty() || draftState.value != null ||
                    scrollState.value != null

                // Only name the SIM when more than one is available.
                val simLabel: String? = if (searchState.value.size > 1) {
                    // Without a conversation or subscription id, -1 is used, which matches no SIM.
                    // For example, with SIMs 1 and 2 and a conversation on id 5, no entry matches
                    // and the first SIM is labelled.
                    val subscriptionId = draftStore.value.conversation?.subscriptionId ?: -1
                    val info = searchState.value.firstOrNull { it.subscriptionId == subscriptionId }
                        ?: searchState.value.first()
                    // A null or blank display name falls back to a formatted string built from the
                    // 1-based slot number, so slot 0 is shown as 1.
                    info.displayName?.toString()?.takeIf { !it.isBlank() }
                        ?: stringResource(2131821060, info.simSlotIndex + 1)
                } else {
                    null
                }

                // First word of a one-to-one conversation's name, if it looks like a real name.
                val firstName: String? = draftStore.value.conversation
                    ?.takeIf { it.recipients.size <= 1 }
                    ?.let { conversation ->
                        val name = conversation.name?.trim()?.toString() ?: ""
                        // An empty or all-whitespace name gives no hint; trim() reduces whitespace
                        // to the empty string first.
                        if (name.isEmpty()) {
                            null
                        } else {
                            val word = name.split(Regex("\\s+")).first()
                            // The first word is kept only if it has no digits and starts with a
                            // letter. For example, "Anna Marie" gives "Anna", while "2nd Floor"
                            // and "+1555" give null.
                            if (word.none { it.isDigit() } && word.first().isLetter()) word else null
                        }
                    }
                // The hint is formatted from the first name, or left null so the input bar shows
                // none.
                val hint = if (firstName == null) null else stringResource(2131820886, firstName)

                // Arguments are positional, so the callbacks, flags, label and hint must stay in
                // the order ChatInputBar declares.
                ChatInputBar(
                    actions,
                    {
                        // The send action receives the attachment, audio and SIM states as well as
                        // the text states, so it can read what is pending alongside the text.
                        sendMessage(
                            actions, scrollState, draftState, listState, itemActions, soundEffects, viewModel,
                            coroutineScope, mediaState, selectionState, navigator, draftStore, searchState,
                            inputExpanded, textState
                        )
                    },
                    { showAttachmentOptions(attachmentState) },
                    { togglePanel(actions, typingState, replyState, editState) },
                    {
                        // This opener gets the same three panel states as the toggle above, plus
                        // the context and snackbar state.
                        openPanel(
                            itemActions, actions, coroutineScope, snackbarState, context, typingState, replyState,
                            editState
                        )
                    },
                    { launchPicker(onItemClick) },
                    { launchCamera(context, longPressHandler, firstId) },
                    hasAttachments,
                    simLabel,
                    { toggleExpanded(inputExpanded, textState) },
                    true,
                    {
                        // Recording gets replaceInputBar together with the attachment states, so
                        // it can bring up the confirmation bar above in place of this input bar.
                        startRecording(
                            context, retryHandler, readState, itemActions, coroutineScope, scrollState,
                            selectionState, replaceInputBar, listState, draftState, snackbarState
                        )
                    },
                    hint,
                    { content ->
                        insertContent(
                            content, coroutineScope, snackbarState, context, listState, draftState, scrollState,
                            selectionState
                        )
                    }
                )
            }
        }
    }
}
