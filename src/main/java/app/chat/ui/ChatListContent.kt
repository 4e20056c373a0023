/*
 * Captures the paging items and the state a chat list needs, and when invoked on a LazyListScope
 * adds one lazy item per position the paging source reports. Each item is drawn by
 * ChatMessageItem, which gets the position index followed by every captured value in constructor
 * order. A new field has to be added both here and in that argument list, keeping the same order.
 * Keys and content types come from the paging helpers, so item identity follows the message id
 * rather than its position.
 */
package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

private class ChatListContent(
    private val defaultPin: LazyPagingItems<Message>,
    private val autoScroll: MutableState<*>,
    private val myId: SoundEffects,
    private val hepticIntensity: Boolean,
    private val showThreadDialog: Boolean,
    private val threadStartIndex: Long,
    private val threadEndIndex: Long,
    private val threadManager: ChatViewModel,
    private val viewModel: MutableState<*>,
    private val scope: MutableState<*>,
    private val searchJob: MutableState<*>,
    private val draft: (Any?) -> Unit,
    private val isFocused: CoroutineScope,
    private val input: Int?,
    private val activeOnboardingStep: Set<*>,
    private val dismissSmsSoon: LazyListState,
    private val unreadCount: MutableState<*>,
    private val anchorDate: MutableState<*>,
    private val footerThresholds: MutableState<*>,
    private val clearSelection: MutableState<*>,
    private val showSettings: MutableState<*>,
    private val prefs: MutableState<*>,
    private val trailingState: MutableState<*>,
    private val finalState: MutableState<*>,
    private val snackbarHostState: SnackbarHostState
) : (LazyListScope) -> Unit {

    /**
     * This runs as the content lambda of a lazy list. It can run again on every recomposition, so
     * it only reads the captured values and keeps nothing of its own.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // itemKey ties each slot to its message id, so scroll position and per-item state stay
        // with a message when earlier pages are inserted. itemContentType groups items by their
        // runtime class, so composition slots are reused only between messages of the same class.
        lazyListScope.items(
            count = this.defaultPin.itemCount,
            key = this.defaultPin.itemKey { it.id },
            contentType = this.defaultPin.itemContentType { it::class }
        ) { index ->
            ChatMessageItem(
                index,
                this.defaultPin, this.autoScroll, this.myId, this.hepticIntensity, this.showThreadDialog, this.threadStartIndex, this.threadEndIndex,
                this.threadManager, this.viewModel, this.scope, this.searchJob, this.draft, this.isFocused, this.input, this.activeOnboardingStep,
                this.dismissSmsSoon, this.unreadCount, this.anchorDate, this.footerThresholds, this.clearSelection,
                this.showSettings, this.prefs, this.trailingState, this.finalState, this.snackbarHostState
            )
        }
    }
}
