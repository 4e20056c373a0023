/*
 * Runs one SMS sync from the system store for the conversation list. _isSyncing stays raised for
 * the duration, and updateSyncingState runs after each change to it. A failure marks the initial
 * sync as failed only when no conversations are loaded yet.
 */
package app.presentation.coroutines

import android.util.Log

import com.message.app.presentation.viewmodel.ConversationListViewModel

suspend fun ConversationListViewModel.syncSms() {
    _isSyncing.value = true
    updateSyncingState()
    try {
        smsRepository.syncFromSystem()
        _initialSyncFailed.value = false
    } catch (e: Exception) {
        Log.e("SmsSync", "Sync failed", e)
        // Only block the UI if there are no conversations to show.
        _initialSyncFailed.value = _allConversations.value.isEmpty()
    } finally {
        // Cleared in finally, so success and failure both end the syncing state.
        _isSyncing.value = false
        updateSyncingState()
    }
}
