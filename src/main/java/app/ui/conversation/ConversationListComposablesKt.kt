/*
 * Builds the conversation list screen. ConversationListScreen collects the view model's state
 * flows and picks between the normal top bar and SelectionTopBar, depending on whether any thread
 * ids are selected. It lays out banner cards, the category filter bar and one lazy item per
 * conversation inside a pull-to-refresh box. ConversationRow draws one conversation; a long press
 * either reports a selection gesture or opens a context menu at the touch point, and the same row
 * actions are offered to accessibility services. No composable here changes data itself: actions
 * go through lambdas that end in view model calls, several followed by a snackbar launched from a
 * remembered coroutine scope. Deleting from a row's menu, a row's accessibility action or the
 * selection bar first shows an AlertDialog, so deletion runs only on confirmation.
 */
package app.ui.conversation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.gif.HapticFeedback
import app.messages.Conversation
import app.presentation.coroutines.ConversationCategory
import app.presentation.coroutines.ConversationListSuccess
import app.presentation.coroutines.SortOrder
import app.chat.ui.SettingsIntentAction
import app.ui.motion.pressScale
import app.ui.motion.reducedMotionSpec
import app.ui.motion.rememberHaptics
import app.ui.motion.rememberReduceMotion
import app.ui.theme.LocalListDensity
import app.ui.theme.conversationNameStyle
import app.ui.theme.listDimensions
import com.message.app.R
import com.message.app.util.TimeUtils
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.launch

const val NO_SELECTION = 0

val SuccessGreen = Color(0xFF43A047)

/**
 * Stateless chip bar for choosing a category: the chip shown as selected is whatever category the
 * caller passes back in after onSelect, so nothing changes until the caller updates its state.
 */
@Composable
fun ConversationFilterBar(
    category: ConversationCategory,
    enabled: Boolean,
    onSelect: (ConversationCategory) -> Unit,
) {
    // A LazyRow lets the chips scroll sideways when all categories don't fit the screen width.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One chip per enum entry, in declaration order; enabled applies to every chip at once,
        // and the screen passes false while a selection is active.
        items(ConversationCategory.entries) { entry ->
            FilterChip(
                selected = entry == category,
                onClick = { onSelect(entry) },
                label = { Text(stringResource(entry.label)) },
                enabled = enabled,
            )
        }
    }
}

/**
 * Draws one conversation and holds only transient UI state: menu and delete dialog visibility, the
 * last press point and the measured row height. Every change to the conversation goes out through
 * the callbacks. In selection mode a long press calls onLongClick; otherwise it opens the context
 * menu, whose Select item calls the same onLongClick.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConversationRow(
    conversation: Conversation,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    isHighlighted: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onTogglePin: () -> Unit,
    onToggleMute: () -> Unit,
    onMarkRead: () -> Unit,
    onMarkUnread: () -> Unit,
    onAddContact: () -> Unit,
    onToggleArchive: () -> Unit,
    onToggleLock: () -> Unit,
    onDelete: () -> Unit,
) {
    // hasUnread drives the bold name, the coloured date, the preview weight and the badge, and
    // decides whether the read action marks read or unread.
    val isUnread = conversation.hasUnread
    val errorColor = MaterialTheme.colorScheme.error
    // Plain remember rather than rememberSaveable, so an open menu or delete dialog is dropped if
    // this composition is recreated.
    var menuExpanded by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    val haptics = rememberHaptics()
    val localDensity = LocalDensity.current
    val dimensions = listDimensions(LocalListDensity.current)
    // Last press position in dp, used to open the context menu where the row was touched
    var pressOffset by remember { mutableStateOf(Offset(0f, 0f)) }
    // Height in pixels from onSizeChanged; it stays 0 until the first measure and is converted to
    // dp only where the menu offset is computed.
    var rowHeight by remember { mutableStateOf(0) }

    val addContactLabel = stringResource(R.string.action_add_contact)
    val deleteLabel = stringResource(R.string.action_delete)
    val isPinned = conversation.isPinned
    // Labels are resolved at composition, so each accessibility action is named after what it
    // would do now, e.g. Unpin for a pinned row.
    val pinLabel = if (isPinned) stringResource(R.string.action_unpin) else stringResource(R.string.action_pin)
    val isMuted = conversation.isMuted
    val muteLabel = if (isMuted) stringResource(R.string.action_unmute) else stringResource(R.string.action_mute)
    val readLabel = if (isUnread) stringResource(R.string.mark_as_read) else stringResource(R.string.mark_as_unread)
    val archiveLabel = if (conversation.isArchived) stringResource(R.string.action_unarchive) else stringResource(R.string.action_archive)

    val unreadCount = conversation.unreadCount
    // State read out by accessibility services: unread, pinned, muted
    val stateParts = buildList {
        // A positive count wins over the plain unread state. With unreadCount 3 only the count
        // phrase is added; with unreadCount 0 and hasUnread true the generic unread state is added
        // instead.
        if (unreadCount > 0) {
            add(stringResource(R.string.state_unread_count, unreadCount))
        } else if (isUnread) {
            add(stringResource(R.string.state_unread))
        }
        if (isPinned) {
            add(stringResource(R.string.state_pinned))
        }
        if (isMuted) {
            add(stringResource(R.string.state_muted))
        }
    }

    val reduceMotion = rememberReduceMotion()
    // Selection takes precedence over highlight; the highlight is the same container colour at
    // half alpha, so a selected highlighted row looks like any other selected row.
    val targetRowColor = if (isSelected) {
        MaterialTheme.colorScheme.secondaryContainer
    } else if (isHighlighted) {
        MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    // The 200 ms tween is passed through reducedMotionSpec together with the reduce-motion flag,
    // so the colour change follows the user's motion setting.
    val rowColor by animateColorAsState(
        targetValue = targetRowColor,
        animationSpec = reducedMotionSpec(tween(200), reduceMotion),
        label = "rowColor",
    )
    // One interaction source is shared by pressScale and combinedClickable, so the scale effect
    // and the ripple indication react to the same presses.
    val interactionSource = remember { MutableInteractionSource() }

    // The Box holds the row together with its DropdownMenu and dialog, so the menu is laid out
    // against the row's bounds, which the offset below relies on.
    Box(Modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pressScale(interactionSource, 0.98f)
                .background(rowColor)
                .onSizeChanged { rowHeight = it.height }
                .pointerInput(Unit) {
                    // Runs for every gesture only to record where it started. awaitFirstDown with
                    // requireUnconsumed = false still sees presses that combinedClickable handles,
                    // and nothing is consumed here, so clicks and long presses still work.
                    awaitEachGesture {
                        val down = awaitFirstDown(requireUnconsumed = false)
                        // Stored as plain dp values. At density 2.0 a press at (300 px, 40 px) is
                        // stored as (150, 20), which the menu offset later reads back with .dp.
                        pressOffset = with(localDensity) {
                            Offset(down.position.x.toDp().value, down.position.y.toDp().value)
                        }
                    }
                }
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onLongClick = {
                        haptics.performLongPress()
                        if (isSelectionMode) onLongClick() else menuExpanded = true
                    },
                    onClick = {
                        if (isSelectionMode) haptics.performClick()
                        onClick()
                    },
                )
                .semantics {
                    // selected mirrors the selection state for accessibility services, separate
                    // from the visual colour change.
                    selected = isSelected
                    // Joins the state parts with commas, e.g. a pinned, muted row with no unread
                    // messages reads as the pinned and muted phrases separated by a comma.
                    stateDescription = stateParts.joinToString(", ")
                    // Custom actions are offered only outside selection mode, matching the context
                    // menu, which long press also opens only then. Each lambda returns true to
                    // report the action as handled. The delete action only opens the confirmation
                    // dialog.
                    if (!isSelectionMode) {
                        customActions = listOf(
                            CustomAccessibilityAction(addContactLabel) { onAddContact(); true },
                            CustomAccessibilityAction(readLabel) {
                                // Read at composition time, so the action matches the label
                                // computed from the same isUnread value.
                                if (isUnread) onMarkRead() else onMarkUnread()
                                true
                            },
                            CustomAccessibilityAction(pinLabel) { onTogglePin(); true },
                            CustomAccessibilityAction(muteLabel) { onToggleMute(); true },
                            CustomAccessibilityAction(archiveLabel) { onToggleArchive(); true },
                            CustomAccessibilityAction(deleteLabel) { showDeleteDialog = true; true },
                        )
                    }
                }
                .padding(horizontal = 16.dp, vertical = dimensions.verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Swaps the avatar and the check mark when isSelected changes; with reduce motion the
            // swap is instant, otherwise it scales and fades.
            AnimatedContent(
                targetState = isSelected,
                transitionSpec = {
                    if (reduceMotion) {
                        EnterTransition.None togetherWith ExitTransition.None
                    } else {
                        (scaleIn() + fadeIn()) togetherWith (scaleOut() + fadeOut())
                    }
                },
                label = "avatarCheck",
            ) { selected ->
                Box(
                    modifier = Modifier
                        .size(dimensions.avatarSize)
                        .clip(CircleShape)
                        .background(
                            if (selected) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.primaryContainer
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The check icon has no content description because the selected state is
                    // already reported through semantics on the row.
                    if (selected) {
                        Icon(Icons.Default.Check, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
                    } else {
                        // ContactAvatar is drawn inside the clipped circle, so its content is cut
                        // to the circular avatar shape.
                        ContactAvatar(conversation)
                    }
                }
            }
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Falls back from the title to the first recipient id and then to the unknown
                    // label, as conversationDisplayName does.
                    val displayName = conversationDisplayName(conversation.title, conversation.recipientIds)
                    val nameStyle = MaterialTheme.typography.conversationNameStyle
                    Text(
                        text = displayName,
                        modifier = Modifier.weight(1f),
                        fontWeight = if (isUnread) FontWeight.Bold else null,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = nameStyle,
                    )
                    // The pin and mute icons are decorative (null content description), because
                    // accessibility services get the same facts from stateDescription.
                    if (isPinned) {
                        Icon(
                            Icons.Default.PushPin,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 4.dp).size(14.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    if (isMuted) {
                        Icon(
                            Icons.Default.NotificationsOff,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 4.dp).size(14.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // The timestamp is formatted by TimeUtils from snippetTimestamp and coloured
                    // with the primary colour while the conversation is unread.
                    val date = TimeUtils.formatConversationTimestamp(conversation.snippetTimestamp)
                    val dateStyle = MaterialTheme.typography.bodySmall
                    Text(
                        text = date,
                        color = if (isUnread) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                        style = dateStyle,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val draftPrefix = stringResource(R.string.snippet_draft_prefix)
                    val sentPrefix = stringResource(R.string.snippet_sent_prefix)
                    val draft = conversation.draftText
                    // Preview priority is draft, then sent message, then plain snippet. A non-null
                    // draft wins even when lastMessageIsSent is true, and its prefix is drawn in
                    // the error colour to stand out.
                    val preview = if (draft != null) {
                        buildAnnotatedString {
                            withStyle(SpanStyle(color = errorColor, fontWeight = FontWeight.SemiBold)) {
                                append(draftPrefix)
                            }
                            append(draft)
                        }
                    } else if (conversation.lastMessageIsSent) {
                        buildAnnotatedString {
                            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                                append(sentPrefix)
                            }
                            append(conversation.snippet)
                        }
                    } else {
                        buildAnnotatedString {
                            append(conversation.snippet)
                        }
                    }
                    Text(
                        text = preview,
                        modifier = Modifier.weight(1f),
                        color = if (isUnread) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = if (isUnread) FontWeight.SemiBold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The badge appears only for unread rows: it shows a number when unreadCount
                    // is positive, and is an empty dot badge when the row is unread but the count
                    // is 0.
                    if (isUnread) {
                        Spacer(Modifier.width(8.dp))
                        if (unreadCount > 0) {
                            Badge {
                                Text(conversation.unreadCount.toString())
                            }
                        } else {
                            Badge()
                        }
                    }
                }
            }
        }
        // The menu offset comes from the last press. For a press 20 dp down a 72 dp row, y becomes
        // 20 - 72 = -52 dp and x is the press x in dp.
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false },
            // Anchor is the bottom of the row, so move up by its height to reach the press point
            offset = DpOffset(pressOffset.x.dp, pressOffset.y.dp - with(localDensity) { rowHeight.toDp() }),
        ) {
            // Select reuses onLongClick, the same callback a long press calls in selection mode.
            DropdownMenuItem(
                text = { Text("Select") },
                onClick = {
                    menuExpanded = false
                    onLongClick()
                },
            )
            // Every item closes the menu before calling its action; pin is the only item here that
            // also plays click haptics.
            DropdownMenuItem(
                text = { Text(if (conversation.isPinned) stringResource(R.string.action_unpin) else stringResource(R.string.action_pin)) },
                onClick = {
                    menuExpanded = false
                    haptics.performClick()
                    onTogglePin()
                },
            )
            DropdownMenuItem(
                text = { Text(if (isUnread) stringResource(R.string.mark_as_read) else stringResource(R.string.mark_as_unread)) },
                onClick = {
                    menuExpanded = false
                    if (isUnread) onMarkRead() else onMarkUnread()
                },
            )
            DropdownMenuItem(
                text = { Text(if (conversation.isMuted) stringResource(R.string.action_unmute) else stringResource(R.string.action_mute)) },
                onClick = {
                    menuExpanded = false
                    onToggleMute()
                },
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.action_add_contact)) },
                onClick = {
                    menuExpanded = false
                    onAddContact()
                },
            )
            // Lock only forwards to onToggleLock; whether locking is allowed is decided by the
            // caller.
            DropdownMenuItem(
                text = { Text("Lock") },
                onClick = {
                    menuExpanded = false
                    onToggleLock()
                },
            )
            DropdownMenuItem(
                text = { Text(if (conversation.isArchived) stringResource(R.string.action_unarchive) else stringResource(R.string.action_archive)) },
                onClick = {
                    menuExpanded = false
                    onToggleArchive()
                },
            )
            // Delete only opens the confirmation dialog, so onDelete is never called straight from
            // the menu.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.action_delete)) },
                onClick = {
                    menuExpanded = false
                    showDeleteDialog = true
                },
            )
        }
        // Confirm closes the dialog, plays haptics and then calls onDelete; Cancel and tapping
        // outside only close it.
        if (showDeleteDialog) {
            AlertDialog(
                onDismissRequest = { showDeleteDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showDeleteDialog = false
                            haptics.performClick()
                            onDelete()
                        },
                    ) {
                        Text(stringResource(R.string.action_delete))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteDialog = false }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(stringResource(R.string.action_delete)) },
                text = { Text("This conversation will be deleted.") },
            )
        }
    }
}

/**
 * A conversation's name as the list shows it: the title, else the first recipient, else a generic
 * label (firstOrNull gives null when there are no recipients).
 */
@Composable
internal fun conversationDisplayName(title: String, recipientIds: List<*>): String =
    title.ifBlank { recipientIds.firstOrNull()?.toString() ?: stringResource(R.string.unknown) }

/**
 * Top-level list screen. Navigation is delegated entirely to the lambda parameters, and
 * highlightThreadId is forwarded to each list item. The view model defaults to hiltViewModel(), so
 * a caller may pass its own instance instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationListScreen(
    onConversationClick: (Long) -> Unit,
    onNewMessageClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onArchivedClick: () -> Unit,
    onBlockedClick: () -> Unit,
    onScheduledClick: () -> Unit,
    onStarredClick: () -> Unit,
    onBackupClick: () -> Unit,
    onQuarantineClick: () -> Unit,
    onPrivateClick: () -> Unit,
    highlightThreadId: Long? = null,
    model: ConversationListViewModel = hiltViewModel(),
) {
    // Each collectAsState subscription recomposes the screen when its flow emits, so every banner,
    // flag and the list itself track the view model directly.
    val uiState by model.uiState.collectAsState()
    val isRefreshing by model.isRefreshing.collectAsState()
    val availableUpdate by model.availableUpdate.collectAsState()
    val downloadProgress by model.downloadProgress.collectAsState()
    val updateError by model.updateError.collectAsState()
    val error by model.error.collectAsState()
    val showBatteryWarning by model.showBatteryWarning.collectAsState()
    val showNotificationsOffBanner by model.showNotificationsOffBanner.collectAsState()
    val swipeCallDirection by model.swipeCallDirection.collectAsState()
    val selectedThreadIds by model.selectedThreadIds.collectAsState()
    val appLockEnabled by model.appLockEnabled.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val haptics = rememberHaptics()
    val reduceMotion = rememberReduceMotion()
    val view = LocalView.current
    // Keyed on the view, so a new HapticFeedback is built only when the hosting view changes.
    val hapticFeedback = remember(view) { HapticFeedback(view) }
    // rememberUpdatedState yields State holders whose value follows the latest call direction and
    // selection, so long-lived lambdas in the items can read current values without being
    // recreated.
    val callSide = rememberUpdatedState(swipeCallDirection)
    val selectedIds = rememberUpdatedState(selectedThreadIds)
    // Selection mode has no separate flag; it is true exactly when at least one thread id is
    // selected.
    val isSelectionMode = selectedThreadIds.isNotEmpty()
    // rememberSaveable keeps the bulk delete dialog open across configuration changes, unlike the
    // row-level dialogs.
    var showDeleteSelectedDialog by rememberSaveable { mutableStateOf(false) }

    // Enabled only in selection mode, so back first clears the selection; with nothing selected,
    // back falls through to the normal handling.
    BackHandler(enabled = isSelectionMode) {
        model.clearSelection()
    }
    // model.onResume runs on every resume of the lifecycle; the empty onPauseOrDispose block is
    // required by LifecycleResumeEffect's API.
    LifecycleResumeEffect(null) {
        model.onResume()
        onPauseOrDispose { }
    }
    // showSnackbar suspends until the snackbar goes away, so clearError runs only afterwards. If
    // error changes in the meantime the effect restarts and the older call is cancelled before
    // reaching clearError.
    LaunchedEffect(error) {
        error?.let {
            snackbarHostState.showSnackbar(it)
            model.clearError()
        }
    }

    // Archives through the view model, then shows a snackbar whose message is the archive action
    // label.
    val onArchiveConversation: (Long) -> Unit = { threadId ->
        model.archiveConversation(threadId)
        scope.launch {
            snackbarHostState.showSnackbar(context.getString(R.string.action_archive))
        }
    }
    // Locking works only when app lock is enabled. Otherwise nothing is locked, and a snackbar
    // offers a Settings action that routes to onSettingsClick.
    val onToggleLock: (Long) -> Unit = { threadId ->
        if (appLockEnabled) {
            model.toggleLock(threadId)
        } else {
            scope.launch {
                val result = snackbarHostState.showSnackbar(
                    message = "App lock is disabled",
                    actionLabel = "Settings",
                )
                // Only an explicit tap on the snackbar action navigates; a timeout or swipe away
                // yields a different result and does nothing.
                if (result == SnackbarResult.ActionPerformed) {
                    onSettingsClick()
                }
            }
        }
    }
    val onDeleteConversation: (Long) -> Unit = { threadId ->
        model.deleteConversation(threadId)
        scope.launch {
            snackbarHostState.showSnackbar(context.getString(R.string.action_delete))
        }
    }

    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // step; the FAB uses it to stay expanded only while the first item is visible.
    val isAtTop by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    // enterAlways hides the top bar on upward content scroll and brings it back on any downward
    // scroll, through the nestedScroll connection on the Scaffold.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // Keeps the last non-empty selection count so the selection bar doesn't show 0 while leaving
    var lastSelectionCount by remember { mutableStateOf(1) }
    // The count is copied in an effect that runs after composition, so it can trail by a frame
    // (going from 1 to 2 selected may show 1 briefly). The starting value of 1 matches the first
    // selection.
    LaunchedEffect(selectedThreadIds.size) {
        if (selectedThreadIds.isNotEmpty()) {
            lastSelectionCount = selectedThreadIds.size
        }
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            if (isSelectionMode) {
                // All bulk actions go straight to the view model except delete, which opens the
                // confirmation dialog; only pin plays click haptics.
                SelectionTopBar(
                    selectedCount = lastSelectionCount,
                    onClose = { model.clearSelection() },
                    onPin = {
                        haptics.performClick()
                        model.pinSelected()
                    },
                    onMarkRead = { model.markSelectedRead() },
                    onMute = { model.muteSelected() },
                    onArchive = { model.archiveSelected() },
                    onDelete = { showDeleteSelectedDialog = true },
                    scrollBehavior = scrollBehavior,
                )
            } else {
                // Remembered inside the non-selection branch, so the overflow menu state is
                // discarded whenever selection mode replaces this bar.
                var overflowExpanded by remember { mutableStateOf(false) }
                TopAppBar(
                    title = { Text("Messages") },
                    actions = {
                        var sortExpanded by remember { mutableStateOf(false) }
                        IconButton(onClick = { sortExpanded = true }) {
                            Icon(Icons.AutoMirrored.Filled.Sort, contentDescription = "Sort")
                        }
                        DropdownMenu(expanded = sortExpanded, onDismissRequest = { sortExpanded = false }) {
                            // Lists every SortOrder entry. The when is exhaustive over the three
                            // entries, so a new entry needs a label here before this compiles. The
                            // current order is bold only when uiState is ConversationListSuccess.
                            SortOrder.entries.forEach { order ->
                                DropdownMenuItem(
                                    text = {
                                        Text(
                                            when (order) {
                                                SortOrder.NEWEST_FIRST -> "Recent"
                                                SortOrder.OLDEST_FIRST -> "Oldest"
                                                SortOrder.UNREAD_FIRST -> "Unread first"
                                            },
                                            fontWeight = if (order == (uiState as? ConversationListSuccess)?.sortOrder) FontWeight.Bold else null,
                                        )
                                    },
                                    onClick = { model.setSortOrder(order); sortExpanded = false },
                                )
                            }
                        }
                        IconButton(onClick = onSearchClick) {
                            Icon(Icons.Default.Search, contentDescription = null)
                        }
                        IconButton(onClick = { overflowExpanded = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.cd_more_options))
                        }
                        DropdownMenu(
                            expanded = overflowExpanded,
                            onDismissRequest = { overflowExpanded = false },
                        ) {
                            // Each overflow item closes the menu before calling its navigation
                            // callback.
                            DropdownMenuItem(
                                text = { Text("Archived") },
                                onClick = { overflowExpanded = false; onArchivedClick() },
                            )
                            DropdownMenuItem(
                                text = { Text("Blocked") },
                                onClick = { overflowExpanded = false; onBlockedClick() },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.quarantine_title)) },
                                onClick = { overflowExpanded = false; onQuarantineClick() },
                            )
                            DropdownMenuItem(
                                text = { Text("Scheduled") },
                                onClick = { overflowExpanded = false; onScheduledClick() },
                            )
                            DropdownMenuItem(
                                text = { Text("Starred") },
                                onClick = { overflowExpanded = false; onStarredClick() },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.private_gate_title)) },
                                onClick = { overflowExpanded = false; onPrivateClick() },
                            )
                            DropdownMenuItem(
                                text = { Text("Backup") },
                                onClick = { overflowExpanded = false; onBackupClick() },
                            )
                            DropdownMenuItem(
                                text = { Text("Settings") },
                                onClick = { overflowExpanded = false; onSettingsClick() },
                            )
                        }
                    },
                    scrollBehavior = scrollBehavior,
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            AnimatedVisibility(
                visible = !isSelectionMode,
                enter = if (reduceMotion) EnterTransition.None else scaleIn(),
                exit = if (reduceMotion) ExitTransition.None else scaleOut(),
            ) {
                // The FAB is hidden during selection mode and collapses to its icon once the list
                // scrolls past the first item.
                ExtendedFloatingActionButton(
                    onClick = onNewMessageClick,
                    expanded = isAtTop,
                    icon = { Icon(Icons.Default.Edit, contentDescription = null) },
                    text = { Text("New message") },
                )
            }
        },
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { model.refresh() },
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
        ) {
            // Banners, the filter bar and the conversations share one LazyColumn, so they scroll
            // together and are ordered: update card, notification banner, battery card, filter
            // bar, rows.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
            ) {
                // Counts as downloading while progress is non-null and there is no error, which
                // disables the OK button; an update error makes it tappable again.
                if (availableUpdate != null) {
                    item {
                        UpdateAvailableCard(
                            isDownloading = downloadProgress != null && updateError == null,
                            onUpdate = { model.downloadUpdate() },
                            onDismiss = { model.dismissUpdate() },
                        )
                    }
                }
                // The notifications banner reuses the battery card with its own text, and its OK
                // button invokes a SettingsIntentAction built from the current context.
                if (showNotificationsOffBanner) {
                    item {
                        BatteryWarningCard(
                            onFix = SettingsIntentAction(context, 2)::invoke,
                            onDismiss = { model.dismissNotificationsOffBanner() },
                            text = "Notifications are off, new messages will not be announced",
                        )
                    }
                }
                // The battery card's OK passes the context to requestBatteryExemption; its Cancel
                // hides the card through the view model.
                if (showBatteryWarning) {
                    item {
                        BatteryWarningCard(
                            onFix = { model.requestBatteryExemption(context) },
                            onDismiss = { model.dismissBatteryWarning() },
                        )
                    }
                }
                // The filter bar falls back to ALL when uiState is not a success state, and its
                // chips are disabled during selection mode.
                item {
                    ConversationFilterBar(
                        category = (uiState as? ConversationListSuccess)?.categoryFilter ?: ConversationCategory.ALL,
                        enabled = !isSelectionMode,
                        onSelect = { model.setCategoryFilter(it) },
                    )
                }
                // Any state other than ConversationListSuccess gives an empty list, so banners and
                // the filter bar still show while no rows are drawn.
                val conversations = (uiState as? ConversationListSuccess)?.conversations.orEmpty()
                // Rows are keyed by threadId. LazyColumn requires keys to be unique, and stable
                // keys keep each row's remembered state with its conversation when the list is
                // reordered or filtered.
                items(conversations.size, key = { conversations[it].threadId }) { index ->
                    // The row sits in a swipe box: a swipe towards the call side dials the first
                    // recipient.
                    ConversationLazyItem(
                        index, conversations, hapticFeedback, context, reduceMotion, isSelectionMode,
                        callSide, highlightThreadId, model, onConversationClick,
                        { threadId -> model.addContact(context, threadId) }, onArchiveConversation, onToggleLock,
                        selectedIds,
                    )
                }
            }
        }
    }

    // The count is read when the dialog composes, so the title reflects the selection at that
    // moment.
    if (showDeleteSelectedDialog) {
        val count = selectedThreadIds.size
        // Confirm closes the dialog, plays haptics, calls deleteSelected and then shows a snackbar
        // labelled with the delete action.
        AlertDialog(
            onDismissRequest = { showDeleteSelectedDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDeleteSelectedDialog = false
                        haptics.performClick()
                        model.deleteSelected()
                        scope.launch {
                            snackbarHostState.showSnackbar(context.getString(R.string.action_delete))
                        }
                    },
                ) {
                    Text(stringResource(R.string.action_delete))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteSelectedDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text("Delete $count conversations?") },
            text = { Text("The selected conversations will be deleted.") },
        )
    }
}

/**
 * Stateless update prompt: Cancel calls onDismiss, and OK calls onUpdate and stays disabled while
 * a download is running.
 */
@Composable
fun UpdateAvailableCard(
    isDownloading: Boolean,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text("An update is available")
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(android.R.string.cancel))
                }
                TextButton(onClick = onUpdate, enabled = !isDownloading) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Shared prompt card; the default text is the battery warning, and the screen overrides it for the
 * notifications banner. Cancel calls onDismiss and OK calls onFix.
 */
@Composable
fun BatteryWarningCard(
    onFix: () -> Unit,
    onDismiss: () -> Unit,
    text: String = "Battery optimization may delay incoming messages",
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(text)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(android.R.string.cancel))
                }
                TextButton(onClick = onFix) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Stateless top bar for selection mode. The title is the count passed in, close ends the selection
 * through onClose, and the five action icons map one-to-one to the callbacks. It takes the same
 * scroll behaviour as the normal bar, so both hide and reappear alike.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectionTopBar(
    selectedCount: Int,
    onClose: () -> Unit,
    onPin: () -> Unit,
    onMarkRead: () -> Unit,
    onMute: () -> Unit,
    onArchive: () -> Unit,
    onDelete: () -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
) {
    // The action icons have null content descriptions, so they carry no spoken labels for
    // accessibility services.
    TopAppBar(
        title = { Text(selectedCount.toString()) },
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = onPin) {
                Icon(Icons.Default.PushPin, contentDescription = null)
            }
            IconButton(onClick = onMarkRead) {
                Icon(Icons.Default.MarkEmailRead, contentDescription = null)
            }
            IconButton(onClick = onMute) {
                Icon(Icons.Default.NotificationsOff, contentDescription = null)
            }
            IconButton(onClick = onArchive) {
                Icon(Icons.Default.Archive, contentDescription = null)
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = null)
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
