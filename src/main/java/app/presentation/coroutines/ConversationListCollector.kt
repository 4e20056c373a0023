/*
 * Collects flow values into a conversation-list view model. With kind 0, each value is a
 * conversation list: names are resolved, the list is filtered and sorted, and a success state is
 * published. With any other kind, each value is a sync event that sets the progress, syncing and
 * initial-failure flags. Both paths write the same view model fields, so a published list carries
 * the sync flags the event path last set.
 */
package app.presentation.coroutines

import app.sync.SyncEvent
import app.sync.SyncFailed
import app.sync.SyncIdle
import app.sync.SyncProgress
import app.messages.Conversation
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.collections.immutable.toPersistentList

class ConversationListCollector(
    private val viewModel: ConversationListViewModel,
    private val kind: Int
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    private suspend fun applyConversationList(conversations: List<Conversation>) {
        // Resolve contact names for the loaded conversations
        val resolved = viewModel.resolveContactNames(conversations)
        viewModel._allConversations.value = resolved

        // Clear initial sync failure once we have data
        if (resolved.isNotEmpty()) {
            // Only a non-empty list clears the flag, so an empty list leaves an earlier failure
            // showing.
            viewModel._initialSyncFailed.value = false
        }

        // The full resolved list is filtered first and then sorted, using the current filter and
        // sort order.
        val filtered = ConversationListViewModel.filterConversations(resolved, viewModel._categoryFilter.value)
        val sorted = ConversationListViewModel.sortConversations(filtered, viewModel._sortOrder.value)

        viewModel._uiState.value = ConversationListSuccess(
            conversations = sorted.toPersistentList(),
            isSyncing = viewModel._isSyncing.value,
            sortOrder = viewModel._sortOrder.value,
            categoryFilter = viewModel._categoryFilter.value,
            initialSyncFailed = viewModel._initialSyncFailed.value
        )
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> applyConversationList(value as List<Conversation>)
            else -> when (val event = value as SyncEvent) {
                is SyncProgress -> {
                    viewModel._initialSyncProgress.value = event
                    // The guard means updateSyncingState runs only on the first progress event of
                    // a run, not on every update.
                    if (!viewModel._isSyncing.value) {
                        viewModel._isSyncing.value = true
                        viewModel.updateSyncingState()
                    }
                }
                is SyncFailed -> {
                    viewModel._initialSyncProgress.value = null
                    viewModel._isSyncing.value = false
                    // The failure flag is set only when the error can't be recovered and no
                    // conversations are loaded. For example, a failure with 12 conversations
                    // already listed sets it to false.
                    viewModel._initialSyncFailed.value = !event.recoverable && viewModel._allConversations.value.isEmpty()
                    viewModel.updateSyncingState()
                }
                SyncIdle -> Unit
            }
        }
    }
}
