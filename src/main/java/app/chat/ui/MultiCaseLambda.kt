/*
 * Single-argument callback whose behaviour is chosen by caseId, with six untyped captured values
 * whose meaning changes from case to case. Depending on the case, it launches snackbar coroutines
 * for a chat message or for a conversation's privacy, fills lazy lists or a staggered GIF grid, or
 * routes a picked file to a dialog or a handler. Each secondary constructor fixes which argument
 * goes into which capture slot, and each branch casts the slots back in that order. If the order
 * does not match, the casts throw ClassCastException when invoke runs.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.search.ListItemLambda
import app.ui.ScreenHelpers
import collections2.ComposableLambda
import app.gif.GifProvider
import app.gif.ListState
import app.grid.LoadingIndicatorContent
import app.lists.ListKeyLambda
import app.newmessage.ui.ListIndexAccessor
import app.settings.screen.BlockedLogItemsContent
import app.settings.screen.MessageMappingLambda
import app.ui.conversation.MakeConversationPublicAction
import app.ui.conversation.UndoSnackbarAction
import app.render.H4
import com.message.app.presentation.viewmodel.BackupViewModel
import com.message.app.presentation.viewmodel.ChatViewModel
import com.message.app.presentation.viewmodel.ConversationListViewModel
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MultiCaseLambda(private val capture1: Any?, private val capture2: Any?, private val capture3: Any?, private val capture4: Any?, private val capture5: Any?, private val capture6: Any?, private val caseId: Int) : Function1<Any?, Unit> {

    /**
     * Case 3 mapping: scope→capture1, snackbar host→capture2, context→capture3, view
     * model→capture4, private state→capture5, callback→capture6.
     */
    constructor(scope: CoroutineScope, viewModel: ConversationListViewModel, privateState: MutableState<*>, snackbarHostState: SnackbarHostState, context: Context, onNotPrivate: Function0<*>) :
        this(scope, snackbarHostState, context, viewModel, privateState, onNotPrivate, 3)

    /**
     * Case 2 mapping: gifState→capture1, onSelect→capture2, scope→capture3, pickerState→capture4,
     * provider→capture5, onClose→capture6.
     */
    constructor(gifState: ListState, provider: GifProvider, onSelect: Function1<*, *>, scope: CoroutineScope, pickerState: H4, onClose: Function0<*>) :
        this(gifState, onSelect, scope, pickerState, provider, onClose, 2)

    /**
     * Case 5 mapping, handled by the else branch: items→capture1, snackbar host→capture2,
     * onItemClick→capture3, title→capture4, view model→capture5, scope→capture6.
     */
    constructor(items: List<*>, onItemClick: Function1<*, *>, viewModel: KidModeBlockedLogViewModel, scope: CoroutineScope, title: String, snackbarHostState: SnackbarHostState) :
        this(items, snackbarHostState, onItemClick, title, viewModel, scope, 5)

    override fun invoke(p: Any?) {
        when (caseId) {
            // Takes a message id and launches ChatSnackbarCoroutine in the scope from capture1.
            // Cases 0, 1 and 4 can only be reached through the primary constructor, because the
            // secondary constructors set 3, 2 and 5.
            0 -> {
                val messageId = p as Long
                val displayName = capture4 as String
                val model = capture6 as ChatViewModel
                val snackbarHostState = capture2 as SnackbarHostState
                val ctx = capture3 as Context
                val provider = capture5 as GifProvider
                val action = ChatSnackbarCoroutine(snackbarHostState, ctx, displayName, provider, model, messageId, null)
                (capture1 as CoroutineScope).launch(block = action)
            }

            // The item count is read once from the list in capture1 when this builder runs. Keys
            // come from ListIndexAccessor over the same state, and every item's content receives
            // all five captured states.
            1 -> {
                val rowScope = p as LazyListScope
                val itemsState = capture1 as MutableState<*>
                val size = (itemsState.value as List<*>).size
                val key = ListIndexAccessor(itemsState, 2)
                val state5 = capture5 as MutableState<*>
                val state6 = capture6 as MutableState<*>
                val state2 = capture2 as MutableState<*>
                val state3 = capture3 as MutableState<*>
                val state4 = capture4 as MutableState<*>
                val itemContent = ItemContentLambda(itemsState, state2, state3, state4, state5, state6, 0)
                rowScope.items(
                    size,
                    key,
                    itemContent = ComposableLambda(-1204563926, itemContent, true)
                )
            }

            // Adds one grid cell for each GIF loaded so far. Every cell's content gets the GIF
            // state, provider, selection and close callbacks, scope and pickerState.
            2 -> {
                val gridScope = p as LazyStaggeredGridScope
                val gifState = capture1 as ListState
                val size = gifState.gifs.size
                val scope = capture3 as CoroutineScope
                val pickerState = capture4 as H4
                val onClose = capture6 as Function0<*>
                val provider = capture5 as GifProvider
                val onSelect = capture2 as Function1<*, *>
                val itemContent = ItemContentLambda(gifState, provider, onSelect, scope, pickerState, onClose, 1)
                gridScope.items(
                    size,
                    itemContent = ComposableLambda(-547896979, itemContent, true)
                )
                if (gifState.appending) {
                    // Full-width loading item below the loaded GIFs
                    gridScope.item(
                        span = StaggeredGridItemSpan.FullLine,
                        content = ComposableLambda(657818596, LoadingIndicatorContent(4), true)
                    )
                }
            }

            // The boolean in capture5 picks the branch. False launches UndoSnackbarAction with the
            // onNotPrivate callback. True calls setPrivate(id, true) synchronously and then
            // launches MakeConversationPublicAction for the same id.
            3 -> {
                val id = p as Long
                val isPrivate = (capture5 as MutableState<*>).value as Boolean
                val scope = capture1 as CoroutineScope
                val snackbarHostState = capture2 as SnackbarHostState
                val ctx = capture3 as Context
                if (!isPrivate) {
                    val onNotPrivate = capture6 as Function0<*>
                    scope.launch(block = UndoSnackbarAction(snackbarHostState, ctx, onNotPrivate, null))
                } else {
                    val conversation = capture4 as ConversationListViewModel
                    conversation.setPrivate(id, true)
                    scope.launch(block = MakeConversationPublicAction(snackbarHostState, ctx, conversation, id, null))
                }
            }

            // A null Uri is ignored. A display name ending in .enc, matched case-insensitively so
            // BACKUP.ENC also counts, stores the Uri, sets the text state to an empty string, sets
            // capture5 to false and opens the dialog state. Any other file goes straight to the
            // capture2 callback with an empty string as its second argument.
            4 -> {
                val photoUri = p as Uri?
                if (photoUri != null) {
                    if ((capture1 as BackupViewModel).resolveDisplayName(photoUri).endsWith(".enc", true)) {
                        (capture3 as MutableState<Any?>).value = photoUri
                        (capture4 as MutableState<Any?>).value = ""
                        ScreenHelpers.setStateValue(capture5 as MutableState<*>, false)
                        ScreenHelpers.setDialogState(capture6 as MutableState<*>, true)
                    } else {
                        (capture2 as Function2<Any?, Any?, *>).invoke(photoUri, "")
                    }
                }
            }

            else -> {
                // Reached for caseId 5 and for any other value not listed above. It builds a keyed
                // list of blocked-log entries: keys come from ListKeyLambda over
                // MessageMappingLambda, content types from ListItemLambda, and each row is drawn
                // by BlockedLogItemsContent.
                val listScope = p as LazyListScope
                val mapper = MessageMappingLambda(6)
                val list = capture1 as List<*>
                val size = list.size
                val key = ListKeyLambda(5, mapper, list)
                val contentType = ListItemLambda(12, list)
                val model = capture5 as KidModeBlockedLogViewModel
                val scope = capture6 as CoroutineScope
                val snackbarHostState = capture2 as SnackbarHostState
                val onItemClick = capture3 as Function1<*, *>
                val title = capture4 as String
                val itemContent = BlockedLogItemsContent(list, onItemClick, model, scope, title, snackbarHostState)
                listScope.items(
                    size,
                    key,
                    contentType,
                    ComposableLambda(-632812321, itemContent, true)
                )
            }
        }
    }
}
