/*
 * Renders one conversation row that can be swiped to open the dialer for its first recipient. The
 * navigation-side preference decides which swipe direction means call. DialPhoneAction is the
 * swipe box's confirmValueChange: it reads that direction at swipe time, starts the dial and
 * always returns false, so the row is never dismissed. The background shows a scaled call icon,
 * and the row content comes from SwipeableConversationItem with the callbacks passed straight
 * through.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.gif.HapticFeedback
import app.messages.Conversation
import app.mms.ConversationAddressQuery
import app.prefs.NavigationSide
import app.ui.motion.defaultMotionSpec
import app.ui.motion.reducedMotionSpec as reduceMotionAware
import com.message.app.presentation.viewmodel.ConversationListViewModel

@Composable
fun LazyItemScope.ConversationLazyItem(
    index: Int,
    conversations: List<Conversation>,
    haptics: HapticFeedback,
    context: Context,
    reduceMotion: Boolean,
    isSelectionMode: Boolean,
    call: State<NavigationSide>,
    threadId: Long?,
    viewModel: ConversationListViewModel,
    onConversationClick: (Long) -> Unit,
    onMute: (Long) -> Unit,
    onPinLongPress: (Long) -> Unit,
    onRequestVote: (Long) -> Unit,
    selectedIdsState: State<Set<Long>>,
) {
    // index must lie within conversations, or this throws.
    val conversation = conversations[index]
    // Only an address that can be dialled is used; blank values and e-mail addresses are skipped.
    // recipientIds are canonical-address ids; the first one's address is looked up once per row.
    // The swipe state keeps its first confirmValueChange, so the number must be known at once.
    var phoneNumber = remember(context, conversation.recipientIds) {
        // A conversation with no recipients, or an id with no stored address, gives null, and that
        // disables the call swipe below.
        conversation.recipientIds.firstOrNull()?.let { id ->
            ConversationAddressQuery.loadAddressesByIds(ConversationAddressQuery(context), setOf(id))[id]
        }
    }
    if (phoneNumber == null || phoneNumber.isBlank() || phoneNumber.contains('@')) {
        phoneNumber = null
    }
    // LEFT makes the call an end-to-start swipe and RIGHT a start-to-end one; because this when is
    // an expression, it must cover every NavigationSide value.
    val startAction = when (call.value) {
        NavigationSide.LEFT -> SwipeToDismissBoxValue.EndToStart
        NavigationSide.RIGHT -> SwipeToDismissBoxValue.StartToEnd
    }
    // DialPhoneAction gets this State rather than the plain value, so a later change of navigation
    // side still reaches the action the swipe state already holds.
    val currentAction = rememberUpdatedState(startAction)
    val actualAction = remember(currentAction, phoneNumber, haptics, context) {
        DialPhoneAction(context, phoneNumber, haptics, currentAction)
    }
    val swipeState = rememberSwipeToDismissBoxState(confirmValueChange = actualAction)
    val showCallBackground = swipeState.currentValue == startAction
    // The effect restarts only when its key changes, so the haptic fires once each time
    // showCallBackground turns true, not on every recomposition.
    LaunchedEffect(showCallBackground) {
        if (showCallBackground) {
            haptics.confirm()
        }
    }
    // The icon scales from 0.8 up to 1.0 as showCallBackground turns true and back down when it
    // turns false.
    val callIconScale = animateFloatAsState(
        targetValue = if (showCallBackground) 1.0f else 0.8f,
        animationSpec = reduceMotionAware(defaultMotionSpec(), reduceMotion),
        label = "callIconScale",
    )
    val modifier = if (reduceMotion) Modifier else Modifier.animateItem()
    // Swiping is offered only towards the call side and only when there is a number to dial.
    val enableStartToEnd = !isSelectionMode && phoneNumber != null && startAction == SwipeToDismissBoxValue.StartToEnd
    val enableEndToStart = !isSelectionMode && phoneNumber != null && startAction == SwipeToDismissBoxValue.EndToStart
    SwipeToDismissBox(
        state = swipeState,
        backgroundContent = {
            SwipeDismissCallBackground(swipeState, startAction, call, callIconScale)
        },
        modifier = modifier,
        enableDismissFromStartToEnd = enableStartToEnd,
        enableDismissFromEndToStart = enableEndToStart,
    ) {
        SwipeableConversationItem(
            conversation,
            threadId,
            isSelectionMode,
            viewModel,
            onConversationClick,
            onMute,
            onPinLongPress,
            onRequestVote,
            selectedIdsState,
        )
    }
}
