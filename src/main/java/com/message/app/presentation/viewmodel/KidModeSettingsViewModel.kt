/*
 * Backs the kid mode settings screen. Read-only StateFlows cover whether kid mode is on, the
 * allowlist, the blocked conversation count, whether a sync token exists, and the last sync time
 * and error; each is shared with a 5-second WhileSubscribed window. Writes such as toggling,
 * adding or removing allowlist numbers, loading contacts, saving the token and syncing go through
 * launchMutation, so their errors land in mutationErrors. Several tasks receive the view model
 * itself and can reach its internal members. A sync starts when the view model is created, and
 * runSync keeps two syncs from overlapping.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.message.app.R
import app.messages.Contact
import com.message.app.data.provider.ContactsProvider as MmsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import com.message.app.data.local.dao.ConversationDao
import javax.inject.Inject
import app.remote.AllowlistRepository
import app.remote.SyncClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.prefs.SettingsStore
import app.presentation.coroutines.KidModeContactsLoadTask
import app.presentation.coroutines.KidModePinConfirmTask
import app.presentation.coroutines.KidModeSessionTask
import app.presentation.coroutines.runKidModeSync
import app.presentation.coroutines.toggleKidMode
import com.message.app.data.local.entity.KidAllowlistEntity
import presentation.MutationErrors
import presentation.launchMutation

@HiltViewModel
class KidModeSettingsViewModel @Inject constructor(
    internal val kidModeManager: AllowlistRepository,
    internal val contactsProvider: MmsRepository,
    private val syncClient: SyncClient,
    private val appPreferences: SettingsStore,
    conversationDao: ConversationDao
) : ViewModel() {

    val mutationErrors = MutationErrors()

    /**
     * Reads the repository flow as it stands and shows false until that flow emits.
     */
    val isEnabled: StateFlow<Boolean> =
        kidModeManager.ioDispatcher
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    val allowlist: StateFlow<List<KidAllowlistEntity>> =
        kidModeManager.allowlistFlow
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    val blockedCount: StateFlow<Int> =
        conversationDao.getKidBlockedCount()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

    /**
     * Null means contacts are not loaded yet; loadContacts relies on this to load them only once.
     */
    internal val _contacts = MutableStateFlow<List<Contact>?>(null)
    val contacts: StateFlow<List<Contact>?> = _contacts.asStateFlow()

    /**
     * Example: null, "" and "   " all give false, and any token with a non-blank character gives
     * true.
     */
    val syncTokenSet: StateFlow<Boolean> =
        appPreferences.authTokenFlow
            .map { !it.isNullOrBlank() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    val lastSyncTime: StateFlow<Long> =
        appPreferences.lastSyncTime
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0L)

    val lastSyncError: StateFlow<String?> =
        appPreferences.lastSyncError
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    private val _syncing = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = _syncing.asStateFlow()

    init {
        // The first sync goes through the same error-reporting path that user actions use.
        syncNow()
    }

    // Skips when a sync is already running; the flag is always cleared afterwards.
    suspend fun runSync() {
        // compareAndSet is atomic, so when two callers race, only one flips false to true and the
        // other returns without syncing.
        if (!_syncing.compareAndSet(false, true)) return
        try {
            syncClient.sync()
        } finally {
            // This reset runs even when sync throws; otherwise every later runSync call would be
            // skipped.
            _syncing.value = false
        }
    }

    fun loadContacts() {
        // Once any list is stored, even an empty one, later calls do nothing; failures are
        // reported with the given string resource.
        if (_contacts.value != null) return
        launchMutation(mutationErrors, R.string.error_loading_kid_mode_contacts) {
            KidModeContactsLoadTask(this@KidModeSettingsViewModel)
        }
    }

    fun setEnabled(enabled: Boolean) {
        launchMutation(mutationErrors) { toggleKidMode(enabled, this@KidModeSettingsViewModel) }
    }

    fun addAllowedNumber(number: String, label: String) {
        launchMutation(mutationErrors) { KidModePinConfirmTask(number, this@KidModeSettingsViewModel, label) }
    }

    fun removeAllowedNumber(id: Long) {
        launchMutation(mutationErrors) { KidModeSessionTask(this@KidModeSettingsViewModel, id) }
    }

    /**
     * If a sync is already running, runSync returns at once, and the new token is used only by the
     * next sync.
     */
    fun saveSyncToken(token: String) {
        // The sync runs once the token is stored, so it uses the new one.
        launchMutation(mutationErrors) { appPreferences.setRemoteSyncToken(token); runSync() }
    }

    fun syncNow() {
        launchMutation(mutationErrors) { runKidModeSync(this@KidModeSettingsViewModel) }
    }
}
