/*
 * Backs the settings screen by turning each stored preference, plus two DAO counts, into a
 * StateFlow with a fallback value. Each setter launches a coroutine that writes one value back to
 * the settings store, and the screen sees the change when that store flow emits. The ViewModel
 * also drives three flows of its own: an icon-alias failure flag the screen must consume, the
 * update check and dismissal through the update manager's shared state, and a one-time fetch of
 * release notes. Neither the failure flag nor the release notes clear themselves; the flag waits
 * for the screen's consume call, and the notes are never reset.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import com.message.app.data.local.dao.MessageDao
import com.message.app.data.local.dao.ScheduledMessageDao
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.prefs.SettingsStore as AppPreferences
import app.prefs.AvatarShape
import app.prefs.BubbleShape
import app.prefs.ChatType
import app.prefs.Density
import app.prefs.FontScale
import app.prefs.NavigationSide
import app.prefs.ThemeMode
import app.presentation.coroutines.SaveDisplayOption
import app.presentation.coroutines.SavePreference
import app.presentation.coroutines.SaveSettingValue
import app.presentation.coroutines.SetPreferenceUpdate
import app.update.AppIcon
import app.update.Available
import app.update.Checking
import app.update.Downloading
import app.update.Failed
import app.update.ProgressState
import app.update.SettingsKey
import app.update.SettingsKind
import app.update.TaskIconUpdater
import app.update.UpdateChecker
import app.update.UpdateManager
import app.update.performCheck

/**
 * The two DAOs are plain constructor parameters rather than fields, used only while building the
 * count flows during initialization.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val appPreferences: AppPreferences,
    private val updateChecker: UpdateChecker,
    private val updateFlow: UpdateManager,
    private val appIconManager: TaskIconUpdater,
    scheduledMessageDao: ScheduledMessageDao,
    messageDao: MessageDao,
) : ViewModel() {
    /**
     * Every flow below follows the same pattern: the upstream stays collected for 5 seconds after
     * the last subscriber leaves, so a quick resubscribe such as a rotation reuses it, and until
     * the first emission the screen sees the third argument.
     */
    val spamFilterEnabled: StateFlow<Boolean> = appPreferences.spamFilterEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    val appLockEnabled: StateFlow<Boolean> = appPreferences.appLockEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    val appLockBiometric: StateFlow<Boolean> = appPreferences.appLockBiometricEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Shows 0 until the DAO's first pending-count result arrives.
     */
    val scheduledPendingCount: StateFlow<Int> = scheduledMessageDao.getPendingCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

    /**
     * Shows 0 until the DAO's first trash-count result arrives.
     */
    val trashCount: StateFlow<Int> = messageDao.getTrashCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

    val themeMode: StateFlow<ThemeMode> = appPreferences.themeMode
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ThemeMode.SYSTEM)

    val dynamicColor: StateFlow<Boolean> = appPreferences.dynamicColor
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), true)

    val deliveryReports: StateFlow<Boolean> = appPreferences.deliveryReportsEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    val sendDelay: StateFlow<Int> = appPreferences.sendDelaySeconds
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

    val autoDeleteOtp: StateFlow<Boolean> = appPreferences.autoDeleteOtpEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    val showLinkPreviews: StateFlow<Boolean> = appPreferences.showLinkPreviews
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), true)

    val messageSounds: StateFlow<Boolean> = appPreferences.messageSoundsEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), true)

    val autoDeleteDays: StateFlow<Int> = appPreferences.autoDeleteDays
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

    val bubbleColorSent: StateFlow<Long> = appPreferences.bubbleColorSent
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0L)

    val bubbleColorReceived: StateFlow<Long> = appPreferences.bubbleColorReceived
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0L)

    val oledDark: StateFlow<Boolean> = appPreferences.oledDark
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    val fontScale: StateFlow<FontScale> = appPreferences.fontScale
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), FontScale.DEFAULT)

    val messageDensity: StateFlow<Density> = appPreferences.messageDensity
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Density.COMFORTABLE)

    val bubbleShapeStyle: StateFlow<BubbleShape> = appPreferences.bubbleShapeStyle
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), BubbleShape.ROUNDED)

    val avatarShapeStyle: StateFlow<AvatarShape> = appPreferences.avatarShapeStyle
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), AvatarShape.CIRCLE)

    val chatWallpaper: StateFlow<String> = appPreferences.chatWallpaper
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), "")

    /**
     * The selected icon is read from the store's notificationIconFlow, and the string "bubbles" is
     * shown until that flow emits.
     */
    val appIcon: StateFlow<String> = appPreferences.notificationIconFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), "bubbles")

    val swipeCallDirection: StateFlow<NavigationSide> = appPreferences.swipeCallDirection
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), NavigationSide.LEFT)

    /** Global default messaging mode. */
    val groupMessageMode: StateFlow<ChatType> = appPreferences.groupMessageMode
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), ChatType.GROUP)

    /**
     * Only setAppIcon sets this to true, after a failed alias swap, and it stays true until
     * consumeAppIconAliasFailure runs, even if a later swap succeeds.
     */
    private val _appIconAliasFailed = MutableStateFlow(false)

    val appIconAliasFailed: StateFlow<Boolean> = _appIconAliasFailed.asStateFlow()

    /** Update state exposed to the screen. */
    val updateState: StateFlow<ProgressState> = updateFlow.stateFlow

    /**
     * Holds the parsed release notes; once non-null it is never reset here, which is what makes
     * loadWhatsNew fetch only once.
     */
    private val _whatsNew = MutableStateFlow<WhatsNew?>(null)
    val whatsNew: StateFlow<WhatsNew?> = _whatsNew.asStateFlow()
    /**
     * Raised before the fetch launches and lowered after the result is handled, so loadWhatsNew
     * can refuse overlapping fetches.
     */
    private val _whatsNewLoading = MutableStateFlow(false)
    val whatsNewLoading: StateFlow<Boolean> = _whatsNewLoading.asStateFlow()

    /** Starts an update check unless one is running or a download is in progress. */
    fun checkForUpdate() {
        // Reads the manager's own state, so a check or download started from anywhere else also
        // blocks this one.
        val current = updateFlow.state.value
        if (current is Checking || current is Downloading) return
        // Set synchronously before launching, so a second tap that arrives before the coroutine
        // starts already sees Checking and returns.
        updateFlow.state.value = Checking
        // Runs in the update manager's scope rather than viewModelScope, so the check is not tied
        // to this ViewModel's lifetime.
        updateFlow.scope.launch {
            updateFlow.performCheck()
        }
    }

    fun startUpdateDownload() {
        // Unlike checkForUpdate, no state guard is applied here, and the call goes straight to the
        // update manager.
        updateFlow.startDownload()
    }

    /**
     * Saves the chosen app icon and applies it; if the alias swap fails,
     * raises the failure flag the screen shows.
     */
    fun setAppIcon(icon: AppIcon) {
        viewModelScope.launch {
            // The choice is persisted before the swap is attempted, so a failed swap still leaves
            // the new icon saved.
            appPreferences.setAppIcon(icon)
            val applied = appIconManager.applyFromSelection(icon)
            // Only a false result raises the flag; a true result leaves any earlier unconsumed
            // failure in place.
            if (!applied) {
                _appIconAliasFailed.value = true
            }
        }
    }

    /** Clear the alias-failure flag; called by the screen once the
     *  failure has been shown. */
    fun consumeAppIconAliasFailure() {
        _appIconAliasFailed.value = false
    }
    /**
     * Each setter here is fire-and-forget on viewModelScope; nothing is returned, and the new
     * value reaches the screen only when the matching store flow emits it.
     */
    fun setThemeMode(mode: ThemeMode) { viewModelScope.launch { appPreferences.setThemeMode(mode) } }
    fun setDynamicColor(enabled: Boolean) { viewModelScope.launch { appPreferences.setDynamicColor(enabled) } }
    fun setDeliveryReports(enabled: Boolean) { viewModelScope.launch { appPreferences.setDeliveryReportsEnabled(enabled) } }
    fun setSendDelay(delay: Int) { viewModelScope.launch { appPreferences.setSendDelaySeconds(delay) } }
    fun setAutoDeleteOtp(enabled: Boolean) { viewModelScope.launch { appPreferences.setAutoDeleteOtpEnabled(enabled) } }
    fun setShowLinkPreviews(enabled: Boolean) { viewModelScope.launch { appPreferences.setShowLinkPreviews(enabled) } }
    fun setMessageSounds(enabled: Boolean) { viewModelScope.launch { appPreferences.setMessageSoundsEnabled(enabled) } }
    fun setAutoDeleteDays(days: Int) { viewModelScope.launch { appPreferences.setAutoDeleteDays(days) } }
    fun setBubbleColorSent(hex: Long) { viewModelScope.launch { appPreferences.setBubbleColorSent(hex) } }
    fun setBubbleColorReceived(hex: Long) { viewModelScope.launch { appPreferences.setBubbleColorReceived(hex) } }
    fun setOledDark(enabled: Boolean) { viewModelScope.launch { appPreferences.setOledDark(enabled) } }
    /**
     * The coroutine body is a SaveSettingValue built from this ViewModel and the scale, passed as
     * the launch block in place of a lambda.
     */
    fun setFontScale(scale: FontScale) { viewModelScope.launch(block = SaveSettingValue(this, scale)) }
    /**
     * Here the SavePreference is built inside the launched lambda and its run() is called there,
     * so this@SettingsViewModel is needed to name the ViewModel rather than the coroutine scope.
     */
    fun setMessageDensity(density: Density) { viewModelScope.launch { SavePreference(this@SettingsViewModel, density).run() } }
    fun setBubbleShapeStyle(style: BubbleShape) { viewModelScope.launch { appPreferences.setBubbleShapeStyle(style) } }
    /**
     * As with setFontScale, a SetPreferenceUpdate built from this ViewModel and the style is the
     * launch block itself.
     */
    fun setAvatarShapeStyle(style: AvatarShape) { viewModelScope.launch(block = SetPreferenceUpdate(this, style)) }
    fun setChatWallpaper(id: String) { viewModelScope.launch { appPreferences.setChatWallpaper(id) } }
    fun setSwipeCallDirection(direction: NavigationSide) { viewModelScope.launch { appPreferences.setSwipeCallDirection(direction) } }
    /** Write the global default send-mode. */
    fun setGroupMessageMode(mode: ChatType) { viewModelScope.launch(block = SaveDisplayOption(this, mode)) }

    /** Call only on explicit user dismissal of the current update card;
     *  never on state transitions. */
    fun dismissUpdatePrompt() {
        val current = updateFlow.state.value
        // Only these three states are moved to SettingsKey; while Checking or Downloading the call
        // does nothing, so dismissing cannot interrupt a running check or download.
        if (current is Available || current is Failed || current is SettingsKind) {
            updateFlow.state.value = SettingsKey
        }
    }

    /** Fetch the release notes once; skipped while already loaded or loading. */
    fun loadWhatsNew() {
        // For example, after a Success whose data is null, _whatsNew holds WhatsNew(null, null,
        // null), which is non-null, so every later call returns here without fetching again.
        if (_whatsNew.value != null || _whatsNewLoading.value) return
        // Raised before launch on the calling thread, so an immediate second call is turned away.
        _whatsNewLoading.value = true
        viewModelScope.launch {
            when (val result = updateChecker.fetchWhatsNew()) {
                is RemoteResult.Success -> {
                    val data = result.data
                    // Each field is null when data is null, and activatesAt is parsed as an
                    // ISO-8601 instant, so a string that Instant.parse rejects becomes null
                    // instead of failing the whole result.
                    _whatsNew.value = WhatsNew(
                        targetVersion = data?.targetVersion,
                        body = data?.body,
                        activatesAt = data?.activatesAt?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() }
                    )
                }
                is RemoteResult.Failure -> { /* best-effort */ }
            }
            // Reached after both Success and Failure; on Failure _whatsNew stays null, so the next
            // call can try again.
            _whatsNewLoading.value = false
        }
    }
}
