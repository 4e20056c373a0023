/*
 * Holds the conversation list screen's state as StateFlows. _allConversations is the unfiltered
 * list; _categoryFilter and _sortOrder decide what uiState shows and in what order; the sync,
 * default-app, error and selection flows feed banners and bulk mode. Creating the view model
 * starts three coroutines: the list load, the default SMS app check followed by the initial
 * import, and an update check. Actions on one thread look it up in _allConversations and launch
 * their work in viewModelScope, so the work is cancelled with the view model. Bulk actions first
 * take the selection and clear it.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.ContactsContract
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.conversation.DraftRepository
import app.messages.Conversation
import app.mms.ConversationAddressQuery
import app.presentation.coroutines.CancelNotificationsUpdate
import app.presentation.coroutines.CheckDefaultSmsApp
import app.presentation.coroutines.ConversationArchiveUpdate
import app.presentation.coroutines.ConversationCategory
import app.presentation.coroutines.ConversationDeleteTask
import app.presentation.coroutines.ConversationListState
import app.presentation.coroutines.ConversationListSmsCheck
import app.presentation.coroutines.ConversationListSuccess
import app.presentation.coroutines.ConversationReadUpdate
import app.presentation.coroutines.ConversationSetFlagTask
import app.presentation.coroutines.ConversationToggleTask
import app.presentation.coroutines.LoadConversationContacts
import app.presentation.coroutines.LoadConversationsContinuation
import app.presentation.coroutines.SmsSyncRefresh
import app.presentation.coroutines.SortOrder
import app.presentation.coroutines.cancelThreadNotificationCoroutine
import app.presentation.coroutines.cancelThreadNotificationsCoroutine
import app.presentation.coroutines.conversationFlagWriter
import app.presentation.coroutines.loadConversationList
import app.presentation.coroutines.syncSms
import app.prefs.NavigationSide
import app.prefs.SettingsStore as AppPreferences
import app.sync.SyncProgress
import app.update.Available
import app.update.Downloading
import app.update.Failed
import app.update.UpdateInfo
import app.update.UpdateManager
import app.update.clearUpdatePref
import app.update.updateCheck
import com.message.app.data.provider.ContactsProvider
import com.message.app.domain.repository.ConversationRepository
import com.message.app.domain.repository.SmsRepository
import com.message.app.service.InitialSyncService
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The conversation list: active conversations from Room, filtered by category and sorted, with
 * per-conversation and bulk (selection) actions and the SMS sync. The method bodies live in
 * app.presentation.coroutines and reach into the state below, so it is internal.
 */
@HiltViewModel
class ConversationListViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val conversationRepository: ConversationRepository,
    val smsRepository: SmsRepository,
    val contactsProvider: ContactsProvider,
    val draftRepository: DraftRepository,
    val appPreferences: AppPreferences,
    val updateManager: UpdateManager,
) : ViewModel() {

    /**
     * applyFilterAndSort and updateSyncingState rewrite this only once it holds a
     * ConversationListSuccess, so their calls made while it is Loading change nothing here.
     */
    internal val _uiState = MutableStateFlow<ConversationListState>(ConversationListState.Loading)
    val uiState: StateFlow<ConversationListState> = _uiState.asStateFlow()

    /**
     * Every loaded conversation before filtering. find, the toggles and markAllRead read this
     * list, not the filtered list in uiState.
     */
    internal val _allConversations = MutableStateFlow<List<Conversation>>(emptyList())
    /**
     * Filter and order are kept apart from uiState, so a choice made before the list loads is
     * remembered and published by a later applyFilterAndSort.
     */
    internal val _categoryFilter = MutableStateFlow(ConversationCategory.ALL)
    internal val _sortOrder = MutableStateFlow(SortOrder.NEWEST_FIRST)
    /**
     * These flags reach the screen only when updateSyncingState copies them into a Success state.
     */
    internal val _isSyncing = MutableStateFlow(false)
    internal val _initialSyncFailed = MutableStateFlow(false)
    internal val _initialSyncProgress = MutableStateFlow<SyncProgress?>(null)

    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Starts true. startInitialSync reads this value, which is why it runs only after
     * CheckDefaultSmsApp in init, and after ConversationListSmsCheck in onDefaultSmsPromptResult.
     */
    internal val _isDefaultSmsApp = MutableStateFlow(true)
    val isDefaultSmsApp: StateFlow<Boolean> = _isDefaultSmsApp.asStateFlow()

    internal val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * A set, so a thread is selected at most once. toggleSelection adds or removes an id, and
     * takeSelection empties the set.
     */
    private val _selectedThreadIds = MutableStateFlow<Set<Long>>(emptySet())
    val selectedThreadIds: StateFlow<Set<Long>> = _selectedThreadIds.asStateFlow()

    /**
     * Mirrored eagerly; it reads false until the preference store emits.
     */
    val appLockEnabled: StateFlow<Boolean> =
        appPreferences.appLockEnabled.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Reads LEFT until the preference store emits.
     */
    val swipeCallDirection: StateFlow<NavigationSide> =
        appPreferences.swipeCallDirection.stateIn(viewModelScope, SharingStarted.Eagerly, NavigationSide.LEFT)

    /** The update offered on the card: set while it is offered, downloading or failed. */
    val availableUpdate: StateFlow<UpdateInfo?> = updateManager.stateFlow.map {
        // Downloading and Failed keep the info, so the update stays offered during and after a
        // download. For example, a Failed state yields its info here and its errorRes in
        // updateError, while any other state yields null.
        when (it) {
            is Available -> it.info
            is Downloading -> it.info
            is Failed -> it.info
            else -> null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Non-null only while the state is Downloading. It reads the same updateManager.stateFlow as
     * availableUpdate, so the two stay consistent.
     */
    val downloadProgress: StateFlow<Float?> =
        updateManager.stateFlow.map { (it as? Downloading)?.progress }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val updateError: StateFlow<Int?> =
        updateManager.stateFlow.map { (it as? Failed)?.errorRes }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Shown while the app is still subject to battery optimization, until dismissed. */
    private val _showBatteryWarning = MutableStateFlow(
        !(context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
    )
    /**
     * Computed once at creation, and nothing here checks it again. Granting the exemption later
     * hides the warning only after dismissal or in a new view model.
     */
    val showBatteryWarning: StateFlow<Boolean> = _showBatteryWarning.asStateFlow()

    /** Shown while the app's notifications are turned off, until dismissed; checked again on resume. */
    private val _showNotificationsOffBanner = MutableStateFlow(!NotificationManagerCompat.from(context).areNotificationsEnabled())
    val showNotificationsOffBanner: StateFlow<Boolean> = _showNotificationsOffBanner.asStateFlow()
    /**
     * Set by dismissNotificationsOffBanner. It keeps onResume from showing the banner again for
     * this view model's life, even while notifications stay off.
     */
    private var notificationsOffBannerDismissed = false

    /** Display name and photo per sorted recipient-id key, so contacts are looked up once. */
    internal val contactNameCache = HashMap<String, Pair<String, String?>>()

    /**
     * Three separate coroutines, so their order relative to one another isn't fixed. Within the
     * second one, startInitialSync runs after the default-app check returns.
     */
    init {
        viewModelScope.launch { loadConversationList(this@ConversationListViewModel) }
        viewModelScope.launch { CheckDefaultSmsApp(this@ConversationListViewModel)(this); startInitialSync() }
        viewModelScope.launch { updateManager.updateCheck() }
    }

    /**
     * Being the default SMS app and never having imported (SmsSyncer has no SMS watermark yet),
     * the phone's messages are imported by InitialSyncService, whose notification counts them.
     */
    private fun startInitialSync() {
        // The import counts as done once the stored last sync time is above zero. A missing key
        // reads 0, so a fresh install counts as not imported.
        val imported = context.getSharedPreferences("sms_sync", Context.MODE_PRIVATE).getLong("last_sms_sync_millis", 0L) > 0L
        if (_isDefaultSmsApp.value && !imported) {
            // Runs the import as a foreground service, apart from this view model's scope. Android
            // requires such a service to call startForeground soon after it starts.
            ContextCompat.startForegroundService(context, Intent(context, InitialSyncService::class.java))
        }
    }

    internal suspend fun resolveContactNames(conversations: List<Conversation>): List<Conversation> =
        LoadConversationContacts(this, conversations).run()

    /** Re-publishes the loaded list with the current sync flags. */
    internal fun updateSyncingState() {
        // Does nothing until a list has loaded. The flags are published on the first call made
        // after that.
        val state = _uiState.value as? ConversationListSuccess ?: return
        _uiState.value = state.copy(isSyncing = _isSyncing.value, initialSyncFailed = _initialSyncFailed.value)
    }

    /** Filters and sorts the loaded conversations again and publishes them. */
    private fun applyFilterAndSort() {
        val state = _uiState.value as? ConversationListSuccess ?: return
        // Filters first, then sorts, so only the kept conversations are sorted. For example, a
        // category that keeps 3 of 10 conversations hands 3 to the sort.
        val sorted = sortConversations(filterConversations(_allConversations.value, _categoryFilter.value), _sortOrder.value)
        // The chosen order and filter are published together with the list, so the screen reflects
        // the values actually applied.
        _uiState.value = state.copy(
            conversations = sorted.toPersistentList(),
            sortOrder = _sortOrder.value,
            categoryFilter = _categoryFilter.value,
        )
    }

    fun setSortOrder(order: SortOrder) {
        // The value is stored before reapplying, so before loading only the stored order changes.
        _sortOrder.value = order
        applyFilterAndSort()
    }

    fun setCategoryFilter(category: ConversationCategory) {
        _categoryFilter.value = category
        applyFilterAndSort()
    }

    fun onResume() {
        // Notification permission is checked again on every resume, but a dismissal still wins.
        // The default-app check then reruns in its own coroutine.
        _showNotificationsOffBanner.value =
            !notificationsOffBannerDismissed && !NotificationManagerCompat.from(context).areNotificationsEnabled()
        viewModelScope.launch(block = CheckDefaultSmsApp(this))
    }

    /**
     * Runs exactly the same checks as onResume.
     */
    fun onListVisible() = onResume()

    fun onDefaultSmsPromptResult() {
        // The check runs again after the prompt and before startInitialSync, so becoming the
        // default app from the prompt starts the first import.
        viewModelScope.launch { ConversationListSmsCheck(this@ConversationListViewModel)(); startInitialSync() }
    }

    fun refresh() {
        viewModelScope.launch(block = SmsSyncRefresh(this))
    }

    fun retryInitialSync() {
        viewModelScope.launch { syncSms() }
    }

    fun clearError() {
        _error.value = null
    }

    fun cancelThreadNotification(threadId: Long) {
        // Cancels the untagged notification whose id is threadId.hashCode(). Long.hashCode folds
        // the high 32 bits into the low 32 bits, so thread id 42 maps to notification id 42.
        NotificationManagerCompat.from(context).cancel(null, threadId.hashCode())
    }

    /**
     * A linear search over the unfiltered list. It returns null when the thread isn't loaded,
     * which makes the toggles below do nothing.
     */
    private fun find(threadId: Long): Conversation? = _allConversations.value.firstOrNull { it.threadId == threadId }

    fun togglePin(threadId: Long) {
        val conversation = find(threadId) ?: return
        // Flips the flag as it stands in the loaded list and passes the explicit new value to pin.
        pin(threadId, !conversation.isPinned)
    }

    fun pin(threadId: Long, pinned: Boolean) {
        viewModelScope.launch { ConversationSetFlagTask(this@ConversationListViewModel, threadId, pinned) }
    }

    fun toggleMute(threadId: Long) {
        val conversation = find(threadId) ?: return
        mute(threadId, !conversation.isMuted)
    }

    fun mute(threadId: Long, muted: Boolean) {
        viewModelScope.launch {
            if (!muted) conversationFlagWriter(this@ConversationListViewModel, threadId)
            else ConversationToggleTask(this@ConversationListViewModel, threadId)
        }
    }

    fun markRead(threadId: Long) {
        viewModelScope.launch {
            // The notification is cancelled in the same coroutine, only after the repository call
            // returns.
            conversationRepository.markRead(threadId)
            cancelThreadNotification(threadId)
        }
    }

    fun markUnread(threadId: Long) {
        viewModelScope.launch { conversationRepository.markUnread(threadId) }
    }

    fun markAllRead() {
        // Covers every loaded thread, not just those the current filter shows. The ids are copied
        // before launching, so later list changes don't affect this call.
        val threadIds = ArrayList<Number>(_allConversations.value.map { it.threadId })
        viewModelScope.launch { cancelThreadNotificationsCoroutine(this@ConversationListViewModel, threadIds) }
    }

    fun archiveConversation(threadId: Long) {
        viewModelScope.launch { ConversationDeleteTask(this@ConversationListViewModel, threadId) }
    }

    fun unarchive(threadId: Long) {
        viewModelScope.launch { ConversationArchiveUpdate(this@ConversationListViewModel, threadId, false)() }
    }

    fun block(threadId: Long, blocked: Boolean) {
        viewModelScope.launch { conversationRepository.block(threadId, blocked) }
    }

    fun deleteConversation(threadId: Long) {
        viewModelScope.launch { cancelThreadNotificationCoroutine(this@ConversationListViewModel, threadId) }
    }

    fun toggleLock(threadId: Long) {
        val conversation = find(threadId) ?: return
        // The new value is computed from the loaded snapshot before the coroutine starts.
        viewModelScope.launch { conversationRepository.setPrivate(threadId, !conversation.isPrivate) }
    }

    /** Opens the contacts app's insert screen with the thread's first address. */
    fun addContact(context: Context, threadId: Long) {
        // Only the first recipient id is used, so a group thread offers just one member. A thread
        // that isn't loaded, or has no ids, does nothing.
        val recipientId = find(threadId)?.recipientIds?.firstOrNull() ?: return
        viewModelScope.launch {
            // The provider lookup runs on the IO dispatcher. A missing address ends the coroutine
            // without starting any intent.
            val address = withContext(Dispatchers.IO) {
                ConversationAddressQuery.loadAddressesByIds(ConversationAddressQuery(context), setOf(recipientId))[recipientId]
            } ?: return@launch
            val intent = Intent(ContactsContract.Intents.Insert.ACTION)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.PHONE, address)
            // Started with the caller's context, not the injected application context.
            context.startActivity(intent)
        }
    }

    fun downloadUpdate() {
        updateManager.startDownload()
    }

    fun dismissUpdate() {
        // Read before launching, so the update cleared is the one shown at the moment of
        // dismissal. The value is null when nothing is offered.
        val info = availableUpdate.value
        viewModelScope.launch { updateManager.clearUpdatePref(info) }
    }

    fun requestBatteryExemption(context: Context) {
        // The package: URI names this app, so the system request concerns exactly this package.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))
        context.startActivity(intent)
    }

    fun dismissNotificationsOffBanner() {
        notificationsOffBannerDismissed = true
        _showNotificationsOffBanner.value = false
    }

    fun dismissBatteryWarning() {
        _showBatteryWarning.value = false
    }

    fun toggleSelection(threadId: Long) {
        val selected = _selectedThreadIds.value
        // For example, with {1, 2} selected, toggling 2 leaves {1}, and toggling 3 gives {1, 2,
        // 3}.
        _selectedThreadIds.value = if (threadId in selected) selected - threadId else selected + threadId
    }

    fun clearSelection() {
        _selectedThreadIds.value = emptySet()
    }

    /** Takes the selection and leaves selection mode. */
    private fun takeSelection(): List<Long> {
        // The ids are copied before clearing, so the caller keeps them while the screen leaves
        // selection mode at once.
        val ids = _selectedThreadIds.value.toList()
        clearSelection()
        return ids
    }

    fun pinSelected() {
        val ids = takeSelection()
        // The whole batch runs in one coroutine, handling one id after another.
        viewModelScope.launch { ids.forEach { ConversationSetFlagTask(this@ConversationListViewModel, it, true) } }
    }

    fun muteSelected() {
        val ids = takeSelection()
        viewModelScope.launch { ids.forEach { ConversationReadUpdate(this@ConversationListViewModel, it)() } }
    }

    fun markSelectedRead() {
        val ids = takeSelection()
        // Goes through markRead, so each thread gets its own coroutine and has its notification
        // cancelled.
        ids.forEach { markRead(it) }
    }

    fun archiveSelected() {
        val ids = takeSelection()
        viewModelScope.launch { LoadConversationsContinuation(this@ConversationListViewModel, ids).load() }
    }

    fun deleteSelected() {
        val ids = takeSelection()
        viewModelScope.launch(block = CancelNotificationsUpdate(this, ids))
    }

    companion object {
        /**
         * Top-level functions share these names, so they are called fully qualified. An
         * unqualified call here would resolve to the member itself and recurse.
         */
        @JvmStatic
        fun filterConversations(conversations: List<Conversation>, filter: ConversationCategory): List<Conversation> =
            app.presentation.coroutines.filterConversations(conversations, filter)

        @JvmStatic
        fun sortConversations(list: List<Conversation>, order: SortOrder): List<Conversation> =
            app.presentation.coroutines.sortConversations(list, order)
    }
}
