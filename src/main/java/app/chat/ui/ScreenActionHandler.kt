/*
 * Routes one Function1 callback to one of nine branches, chosen by kind. Kinds 0–3 update UI state
 * after a GIF pick, an emoji pick, a contacts-permission result or a send result. Kinds 4 and
 * above fill a LazyListScope with conversation or trash rows. The four untyped slots carry
 * whatever each kind needs and are cast inside invoke. The constructor used, the argument order
 * and the kind must therefore match the types that branch expects, or a ClassCastException is
 * thrown when the callback fires.
 */
package app.chat.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.render.DispatchingFunction2
import com.message.app.presentation.viewmodel.ArchivedViewModel
import com.message.app.presentation.viewmodel.BlockedViewModel
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel
import com.message.app.presentation.viewmodel.StarredViewModel
import com.message.app.presentation.viewmodel.TrashViewModel
import app.gif.HapticFeedback
import app.newmessage.ui.ListIndexAccessor
import app.ui.conversation.ConversationItemContent
import app.search.ListItemLambda
import app.settings.screen.MessageMappingLambda
import app.presentation.coroutines.IndividualSendResult
import app.presentation.coroutines.PermissionChecker
import app.presentation.coroutines.PhoneNumberUtils2
import S3.SwitchFunction
import x4.ComposeDialogs

// One callback type shared by several screens; `kind` selects which screen's behaviour runs.
class ScreenActionHandler : Function1<Any?, Any?> {
    /**
     * Fixed at construction and read on every invoke; any value outside 0–7 reaches the trash-list
     * branch.
     */
    private val kind: Int
    private val third: Any?
    private val fourth: Any?
    private val first: Any?
    private val second: Any?

    constructor(third: Any?, fourth: Any?, first: MutableState<*>, second: MutableState<*>, kind: Int) {
        // This constructor takes third and fourth before the two MutableState slots. It stores
        // each argument by name, so the call order differs from the positional constructor below.
        this.kind = kind
        this.third = third
        this.fourth = fourth
        this.first = first
        this.second = second
    }

    /**
     * Generic form: slots are stored exactly in call order, so callers must line them up with what
     * the branch for kind casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Always yields kind 8, which no explicit branch matches, so invoke falls to else. The list
     * becomes third and the view model fourth, exactly what that branch casts.
     */
    constructor(list: List<*>, first: MutableState<*>, viewModel: TrashViewModel, second: MutableState<*>) {
        this.kind = 8
        this.third = list
        this.first = first
        this.fourth = viewModel
        this.second = second
    }

    /**
     * Every branch returns Unit. The argument is a String for kinds 0 and 1, a Boolean for 2, an
     * IndividualSendResult for 3, and a LazyListScope otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                // The URL goes into first and the list in second is reset to empty before
                // ComposeDialogs.dismiss receives third and fourth.
                val gifUrl = argument as String
                (first as MutableState<Any?>).value = gifUrl
                (second as MutableState<Any?>).value = emptyList<Any?>()
                ComposeDialogs.dismiss(third as MutableState<*>, fourth as MutableState<*>)
                return Unit
            }
            1 -> {
                // The haptic tick fires first. The emoji is then stored in first before the
                // callback in fourth receives it, and second is set to false last.
                val emoji = argument as String
                (third as HapticFeedback).tick()
                (first as MutableState<Any?>).value = emoji
                (fourth as (Any?) -> Any?).invoke(emoji)
                (second as MutableState<Any?>).value = false
                return Unit
            }
            2 -> {
                val granted = argument as Boolean
                (first as MutableState<Any?>).value = granted
                // On a grant, the action in third runs right after first records true.
                if (granted) {
                    (third as () -> Any?).invoke()
                } else {
                    // A null activity skips the rationale check entirely, leaving second
                    // unchanged.
                    val activity = fourth as Activity?
                    if (activity != null && !PermissionChecker.shouldShowRationale(activity, "android.permission.READ_CONTACTS")) {
                        (second as MutableState<Any?>).value = true
                    }
                }
                return Unit
            }
            3 -> {
                val result = argument as IndividualSendResult
                // Only when both failure lists are empty is the input cleared: first becomes an
                // empty string, second null, and the action in third runs.
                if (result.persistedFailures.isEmpty() && result.transientFailures.isEmpty()) {
                    (first as MutableState<Any?>).value = ""
                    (second as MutableState<Any?>).value = null
                    (third as () -> Any?).invoke()
                } else {
                    // Numbers from persistedFailures and sent are normalized by PhoneNumberUtils2
                    // and deduplicated into a set; transientFailures never enter it. E.g. sent [a,
                    // b] with persisted [b] gives a set of at most two entries.
                    val succeeded = result.persistedFailures + result.sent
                    val destination = ArrayList<String>(succeeded.size)
                    val iterator = succeeded.iterator()
                    while (iterator.hasNext()) {
                        val element = iterator.next()
                        destination.add(PhoneNumberUtils2.normalizeNumber(element))
                    }
                    val set = destination.toSet()
                    val selection = fourth as SnapshotStateList<Any?>
                    // The selection list is edited in place through the predicate SwitchFunction
                    // builds from the set; mutating a SnapshotStateList notifies composables that
                    // read it.
                    selection.removeAll(SwitchFunction(set, 10) as (Any?) -> Boolean)
                }
                return Unit
            }
            // Kinds 4–6 share one shape. first is the row list, second a callback, third the
            // haptic and fourth the screen's view model. Only the helper arguments and the
            // trailing 0–2 given to ConversationItemContent differ.
            4 -> {
                val scope = p(argument)
                val keyFunction = DispatchingFunction(13)
                val list2 = first as List<Any?>
                val size = list2.size
                // Positionally these fill items(count, key, contentType, itemContent). keyOfIndex
                // is the key function and contentType the content-type function, both built over
                // the same list.
                val keyOfIndex = DispatchingFunction2(25, keyFunction, list2)
                val contentType = ListIndexAccessor(2, list2)
                val archivedViewModel = fourth as ArchivedViewModel
                val callback = second as (Any?) -> Any?
                val haptic = third as HapticFeedback
                val itemContent = ConversationItemContent(list2, callback, haptic, archivedViewModel, 0)
                scope.items(size, keyOfIndex, contentType, composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
            5 -> {
                val scope2 = p(argument)
                val dispatchingFunction2 = DispatchingFunction(14)
                val list3 = first as List<Any?>
                val size2 = list3.size
                val dispatchingFunction3 = DispatchingFunction2(26, dispatchingFunction2, list3)
                val contentType2 = ListIndexAccessor(3, list3)
                val blockedViewModel = fourth as BlockedViewModel
                val callback2 = second as (Any?) -> Any?
                val haptic2 = third as HapticFeedback
                val itemContent2 = ConversationItemContent(list3, callback2, haptic2, blockedViewModel, 1)
                scope2.items(size2, dispatchingFunction3, contentType2, composableLambdaInstance(-632812321, true, itemContent2) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
            6 -> {
                val scope3 = p(argument)
                val dispatchingFunction4 = DispatchingFunction(18)
                val list4 = first as List<Any?>
                val size3 = list4.size
                val dispatchingFunction5 = DispatchingFunction2(28, dispatchingFunction4, list4)
                val contentType3 = ListIndexAccessor(6, list4)
                val privateConversationsViewModel = fourth as PrivateConversationsViewModel
                val callback3 = second as (Any?) -> Any?
                val haptic3 = third as HapticFeedback
                val itemContent3 = ConversationItemContent(list4, callback3, haptic3, privateConversationsViewModel, 2)
                scope3.items(size3, dispatchingFunction5, contentType3, composableLambdaInstance(-632812321, true, itemContent3) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
            // Kind 7 keeps the slot layout of kinds 4–6 and passes 3 to ConversationItemContent.
            // Its key function is built from MessageMappingLambda and ListItemLambda instead of
            // DispatchingFunction and DispatchingFunction2.
            7 -> {
                val scope4 = p(argument)
                val contentItem = MessageMappingLambda(12)
                val list5 = first as List<Any?>
                val size4 = list5.size
                val transform = ListItemLambda(8, contentItem, list5)
                val contentType4 = ListIndexAccessor(17, list5)
                val callback = second as (Any?) -> Any?
                val starredViewModel = fourth as StarredViewModel
                val haptic4 = third as HapticFeedback
                val itemContent4 = ConversationItemContent(list5, callback, haptic4, starredViewModel, 3)
                scope4.items(size4, transform, contentType4, composableLambdaInstance(-632812321, true, itemContent4) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
            else -> {
                // The trash layout emits one leading item built from the state in first, then one
                // row per element of third. Here both first and second must be MutableState.
                val scope6 = p(argument)
                val chatSlotContent = ChatSlotContent(first as MutableState<*>, 3)
                scope6.item(content = composableLambdaInstance(-167125891, true, chatSlotContent) as @Composable LazyItemScope.() -> Unit)
                val dispatchingFunction8 = MessageMappingLambda(13)
                val list7 = third as List<Any?>
                val size6 = list7.size
                val positionContentLambda = ListItemLambda(9, dispatchingFunction8, list7)
                val contentType6 = ListIndexAccessor(18, list7)
                val trashViewModel2 = fourth as TrashViewModel
                val mutableState2 = second as MutableState<*>
                val privateTrashListItemContent = TrashListItemContent(list7, trashViewModel2, mutableState2)
                scope6.items(size6, positionContentLambda, contentType6, composableLambdaInstance(-632812321, true, privateTrashListItemContent) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
        }
    }

    /**
     * Because of this cast, any argument other than a LazyListScope makes kinds 4 and above throw
     * ClassCastException.
     */
    private fun p(argument: Any?): LazyListScope = argument as LazyListScope
}
