/*
 * Draws one of several Compose UI fragments from a single class that stores four untyped values
 * and an integer kind: a SIM subscription list, picker and dialog confirm buttons, a quoted-reply
 * strip, a contact menu, a scheduled-message summary, an onboarding pager and a top app bar. The
 * secondary constructors take typed arguments, place them into the four slots and fix the kind.
 * The slot order each constructor writes must match the casts invoke applies for that kind. At
 * composition, invoke branches on kind, casts the slots back, builds click handlers with remember
 * keyed on the values they capture, and reads the passed state objects so that changes to them
 * trigger recomposition.
 */
package app.chat.ui

import A.c_2
import actions.ConfirmAction
import actions.StateAction
import android.telephony.SubscriptionInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.render.T1_2
import app.render.g6
import coil3.compose.AsyncImage
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.OnboardingViewModel
import com.message.app.presentation.viewmodel.QuarantineViewModel
import dialogs.QuarantineDialogSlots
import app.messages.Contact
import app.messages.Conversation
import onboarding.OnboardingPageContent
import onboarding.OnboardingSlots
import onboarding.PageIndicator
import quarantine.QuarantineRequest
import schedule.ScheduleBackButton
import schedule.ScheduleDialogSlots
import schedule.SchedulePickerSlots
import schedule.ScheduleTopBarActions
import schedule.ScheduleTopBarSlots
import sim.SubscriptionOption

/**
 * Composable content shared by several screens; [kind] selects which content is drawn
 * and how the four captured values are read.
 */
internal class ScreenContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) {

    /**
     * Builds kind 10: the text state goes to first, the busy flag to second, the confirm callback
     * to third and the scheduled time to fourth, which is exactly where branch 10 reads them.
     */
    constructor(onConfirm: Function2<*, *, *>, text: MutableState<*>, scheduledTime: MutableLongState, busy: MutableState<*>) :
        this(text, busy, onConfirm, scheduledTime, 10)

    /**
     * Builds kind 1, moving the picker state from the first argument into the fourth slot so that
     * the three MutableState arguments occupy the first three slots.
     */
    constructor(pickerState: T1_2, stateA: MutableState<*>, stateB: MutableState<*>, stateC: MutableState<*>) :
        this(stateA, stateB, stateC, pickerState, 1)

    /**
     * Builds kind 4, where the menu state is stored first and the contact second; branch 4 casts
     * second to Contact and first to MutableState.
     */
    constructor(contact: Contact, menuState: MutableState<*>, firstAction: Function1<*, *>, secondAction: Function1<*, *>) :
        this(menuState, contact, firstAction, secondAction, 4)

    /**
     * Builds kind 2; the picker state is moved into the third slot and the two states fill the
     * first two, so the argument order here differs from the slot order.
     */
    constructor(stateA: MutableState<*>, pickerState: g6, stateB: MutableState<*>, onPicked: Function1<*, *>) :
        this(stateA, stateB, pickerState, onPicked, 2)

    /**
     * Builds kind 0: the subscription list state is first, the selection state second, the picker
     * visibility state third and the view model fourth.
     */
    constructor(subscriptions: MutableState<*>, selection: MutableState<*>, chatViewModel: ChatViewModel, pickerVisible: MutableState<*>) :
        this(subscriptions, selection, pickerVisible, chatViewModel, 0)

    /**
     * Builds kind 6, with the dialog state in first; branch 6 hands it to the confirm action but
     * does not use it as a remember key.
     */
    constructor(request: QuarantineRequest, viewModel: QuarantineViewModel, conversation: Conversation, dialogState: MutableState<*>) :
        this(dialogState, request, viewModel, conversation, 6)

    /**
     * Always puts the two states in the first two slots and the two other values after them, the
     * layout that kinds 8, 9 and the top bar branch read. Kinds 3, 5 and 7 read first or second as
     * a string, list, pager state or callback, so they can only come from the primary constructor.
     */
    constructor(value: Any?, other: Any?, stateA: MutableState<*>, stateB: MutableState<*>, kind: Int) :
        this(stateA, stateB, value, other, kind)

    /**
     * Each cast below throws a ClassCastException during composition if the slots do not hold what
     * the branch expects for the stored kind, so the constructor used and kind must agree.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Any kind outside 0 to 10, including negative values, falls through to the top app bar
        // branch.
        when (kind) {
            0 -> {
                // One clickable row per active SIM subscription.
                Column {
                    // Reading value during composition subscribes this branch to the state, so
                    // replacing the list redraws the rows; an empty list leaves an empty Column.
                    for (info in (first as MutableState<List<SubscriptionInfo>>).value) {
                        val selection = second as MutableState<*>
                        val chatViewModel = fourth as ChatViewModel
                        // Keyed on the subscription as well, so each row keeps its own handler
                        // across recompositions, and a row that shows a different subscription
                        // gets a new one.
                        val onSelect = remember(selection, chatViewModel, info) {
                            StateAction(chatViewModel, info, selection, third as MutableState<*>, 2)
                        }
                        Surface(
                            modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(vertical = 12.dp)
                        ) {
                            SubscriptionOption(info)
                        }
                    }
                }
            }
            1 -> {
                val pickerState = fourth as T1_2
                val stateA = first as MutableState<*>
                val stateB = second as MutableState<*>
                val stateC = third as MutableState<*>
                // All four captured values are keys, so the same handler instance survives
                // recomposition until one of the state objects or the picker state is swapped.
                val onConfirm = remember(pickerState, stateA, stateB, stateC) {
                    StateAction(pickerState, stateA, stateB, stateC, 3)
                }
                TextButton(onClick = onConfirm, content = ChatScreenSlots.confirmButtonText)
            }
            2 -> {
                val stateA = first as MutableState<*>
                val pickerState = third as g6
                val stateB = second as MutableState<*>
                val onPicked = fourth as Function1<*, *>
                // The picked callback is passed first to the action here, whereas the constructor
                // stored it in the fourth slot.
                val onConfirm = remember(stateA, pickerState, stateB, onPicked) {
                    StateAction(onPicked, pickerState, stateA, stateB, 4)
                }
                TextButton(onClick = onConfirm, content = ChatScreenSlots.pickerConfirmButtonText)
            }
            // The row height is IntrinsicSize.Min so that the accent bar, which fills the maximum
            // height, stretches only as tall as the text column next to it.
            3 -> {
                // Accent bar, quoted sender and text, optional thumbnail and a dismiss button.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Min).padding(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        Modifier.width(3.dp).fillMaxHeight()
                            .clip(RoundedCornerShape(2.dp))
                            .background(MaterialTheme.colorScheme.primary)
                    )
                    // Weight 1 lets the text take the remaining width, pushing the thumbnail and
                    // dismiss button to the end of the row.
                    Column(Modifier.weight(1f).padding(horizontal = 10.dp, vertical = 2.dp)) {
                        // The quoted sender is formatted into a string resource and cut to one
                        // line with an ellipsis.
                        Text(
                            stringResource(2131821046, third as String),
                            color = MaterialTheme.colorScheme.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // The quoted message body may use up to two lines before being ellipsized.
                        Text(
                            fourth as String,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // A null first slot means no thumbnail; any non-null string is handed to
                    // AsyncImage as the model and cropped to a 44 dp rounded square.
                    val imageUrl = first as String?
                    if (imageUrl != null) {
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // The second slot here is the dismiss callback, not a state, which is why this
                    // kind needs the primary constructor.
                    IconButton(onClick = second as () -> Unit, content = ChatScreenSlots.dismissReplyIcon)
                }
            }
            4 -> {
                Column {
                    val contact = second as Contact
                    Text(
                        contact.name,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val menuState = first as MutableState<*>
                    val firstAction = third as Function1<*, *>
                    // Both menu handlers capture the same menu state and contact; they differ only
                    // in the action they wrap and the tag passed to ContactMenuAction (0 or 1).
                    val onFirstOption = remember(menuState, firstAction, contact) {
                        ContactMenuAction(firstAction, contact, menuState, 0)
                    }
                    ListItem(
                        headlineContent = ContactMenuSlots.primaryOptionHeadline,
                        modifier = Modifier.clickable(onClick = onFirstOption),
                        supportingContent = ContactMenuSlots.primaryOptionSupporting
                    )
                    val secondAction = fourth as Function1<*, *>
                    val onSecondOption = remember(menuState, secondAction, contact) {
                        ContactMenuAction(secondAction, contact, menuState, 1)
                    }
                    ListItem(
                        headlineContent = ContactMenuSlots.secondaryOptionHeadline,
                        modifier = Modifier.clickable(onClick = onSecondOption),
                        supportingContent = ContactMenuSlots.secondaryOptionSupporting
                    )
                }
            }
            5 -> {
                // At most three scheduled messages, then a count of the remaining ones.
                Column {
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
                    // The cast is unchecked for the element type, so a list holding other objects
                    // fails only when an element is used as an entity.
                    val messages = first as List<ScheduledMessageEntity>
                    // take(3) copes with shorter lists: one message gives one row, and an empty
                    // list gives only the divider.
                    for (entity in messages.take(3)) {
                        val selectAction = second as Function1<*, *>
                        // Each of the three handlers per row is keyed on its entity, so a row that
                        // shows a different message gets fresh handlers.
                        val onSelect = remember(selectAction, entity) { ScheduledMessageAction(selectAction, entity, 0) }
                        val editAction = third as Function1<*, *>
                        val onEdit = remember(editAction, entity) { ScheduledMessageAction(editAction, entity, 1) }
                        val cancelAction = fourth as Function1<*, *>
                        val onCancel = remember(cancelAction, entity) { ScheduledMessageAction(cancelAction, entity, 2) }
                        ScheduledMessageRow(entity, onSelect, onEdit, onCancel)
                    }
                    // For example, five messages draw three rows and pass 2 as both the plural
                    // quantity and the format argument; with three or fewer, remaining is zero or
                    // negative and no text is shown.
                    val remaining = messages.size - 3
                    if (remaining > 0) {
                        Text(
                            pluralStringResource(2131689483, remaining, remaining),
                            modifier = Modifier.padding(start = 46.dp, bottom = 8.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            6 -> {
                val request = second as QuarantineRequest
                val viewModel = third as QuarantineViewModel
                val conversation = fourth as Conversation
                // Keys are the request, view model and conversation; the dialog state from the
                // first slot is captured when the handler is first created.
                val onConfirm = remember(request, viewModel, conversation) {
                    StateAction(request, viewModel, conversation, first as MutableState<*>, 14)
                }
                TextButton(onClick = onConfirm, content = QuarantineDialogSlots.confirmText)
            }
            7 -> {
                // Skip button, pager and page indicator.
                Column(Modifier.fillMaxSize()) {
                    // The same skip callback is used by the top button and passed into every page,
                    // so both routes trigger the same behavior.
                    val onSkip = second as () -> Unit
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(
                            onClick = onSkip,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            content = OnboardingSlots.skipText
                        )
                    }
                    val pagerState = first as PagerState
                    // Weight 1 gives the pager all the height left between the skip row and the
                    // indicator.
                    HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                        OnboardingPageContent(page, third as OnboardingViewModel, fourth as () -> Unit, onSkip)
                    }
                    // Reading currentPage during composition makes the indicator recompose as the
                    // user swipes between pages.
                    PageIndicator(
                        pagerState.currentPage,
                        pagerState.pageCount,
                        Modifier.align(Alignment.CenterHorizontally).padding(bottom = 24.dp)
                    )
                }
            }
            8 -> {
                val stateA = first as MutableState<*>
                // Only this text state is read in the branch; its value drives whether the button
                // is enabled.
                val text = second as State<String>
                val stateB = third as MutableState<*>
                val onConfirm = fourth as Function2<*, *, *>
                val onClick = remember(stateA, text, stateB, onConfirm) {
                    StateAction(onConfirm, stateA, text, stateB, 15)
                }
                TextButton(
                    onClick = onClick,
                    enabled = !text.value.isBlank(),
                    content = ScheduleDialogSlots.confirmText
                )
            }
            9 -> {
                val pickerState = third as T1_2
                val scheduledTime = fourth as MutableLongState
                val stateA = first as MutableState<*>
                val stateB = second as MutableState<*>
                // Keyed on the picker state, the scheduled time and both states, so the handler is
                // rebuilt only when one of those objects is replaced.
                val onClick = remember(pickerState, scheduledTime, stateA, stateB) {
                    StateAction(pickerState, scheduledTime, stateA, stateB, 16)
                }
                TextButton(onClick = onClick, content = SchedulePickerSlots.confirmText)
            }
            10 -> {
                val onConfirm = third as Function2<*, *, *>
                val text = first as State<String>
                val scheduledTime = fourth as MutableLongState
                // The busy flag in the second slot is not captured and is not a key; it affects
                // only the enabled check.
                val onClick = remember(onConfirm, text, scheduledTime) {
                    ConfirmAction(onConfirm, text, scheduledTime, 15)
                }
                // Needs a non-blank text, no pending operation and a time in the future.
                TextButton(
                    onClick = onClick,
                    enabled = !text.value.isBlank() &&
                        !(second as MutableState<Boolean>).value &&
                        scheduledTime.longValue > System.currentTimeMillis(),
                    content = SchedulePickerSlots.scheduleText
                )
            }
            else -> {
                // The fourth slot is the back callback, the first two slots are states passed to
                // the action row, and the third is used as the scroll behavior.
                TopAppBar(
                    title = ScheduleTopBarSlots.title,
                    navigationIcon = { ScheduleBackButton(fourth as () -> Unit) },
                    actions = { ScheduleTopBarActions(first as MutableState<*>, second as MutableState<*>) },
                    scrollBehavior = third as c_2
                )
            }
        }
    }
}
