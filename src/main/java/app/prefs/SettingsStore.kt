/*
 * Gives every app preference a typed key, a read flow and a suspend setter over the one shared
 * settings Preferences DataStore. Each read flow maps context.dataStore.data and supplies a
 * default when its key is absent. Each setter is a single atomic edit on that same store, so a
 * write reaches every flow that reads the key. Enum-valued settings are stored as strings:
 * constant names, or AppIcon.key for the icon. OTP keywords are stored as a string set normalized
 * through StringUtils. Nullable setters remove their key on null.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.update.AppIcon
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Hilt supplies one instance in the singleton scope, holding the application context. Every flow
 * and setter goes through the Context.dataStore delegate, so all of them share one store.
 */
@Singleton
class SettingsStore @Inject constructor(@ApplicationContext val context: Context) {

    /** The shared settings DataStore, for callers that edit keys of their own. */
    val dataStore: DataStore<Preferences> get() = context.dataStore

    /**
     * These name strings are what is persisted, so renaming one makes existing data read as the
     * default. "block_unknown_senders" and "onboarding_complete" must stay equal to the names
     * BlockUnknownSendersMigration checks.
     */
    @JvmField val themeModeKey = stringPreferencesKey("theme_mode")
    @JvmField val deliveryReportsKey = booleanPreferencesKey("delivery_reports")
    @JvmField val sendDelayKey = intPreferencesKey("send_delay")
    @JvmField val autoDeleteOtpKey = booleanPreferencesKey("auto_delete_otp")
    @JvmField val spamFilterEnabledKey = booleanPreferencesKey("spam_filter_enabled")
    @JvmField val blockUnknownSendersKey = booleanPreferencesKey("block_unknown_senders")
    @JvmField val quarantineAutoDeleteKey = booleanPreferencesKey("quarantine_auto_delete")
    @JvmField val showLinkPreviewsKey = booleanPreferencesKey("show_link_previews")
    @JvmField val messageSoundsKey = booleanPreferencesKey("message_sounds")
    @JvmField val otpKeywordsKey = stringSetPreferencesKey("otp_keywords")
    @JvmField val lastBackupDateKey = longPreferencesKey("last_backup_date")
    @JvmField val autoDeleteDaysKey = intPreferencesKey("auto_delete_days")
    @JvmField val dynamicColorKey = booleanPreferencesKey("dynamic_color")
    @JvmField val bubbleColorSentKey = longPreferencesKey("bubble_color_sent")
    @JvmField val bubbleColorReceivedKey = longPreferencesKey("bubble_color_received")
    @JvmField val appIconKey = stringPreferencesKey("app_icon")
    @JvmField val swipeCallDirectionKey = stringPreferencesKey("swipe_call_direction")
    @JvmField val oledDarkKey = booleanPreferencesKey("oled_dark")
    @JvmField val fontScaleKey = stringPreferencesKey("font_scale")
    @JvmField val messageDensityKey = stringPreferencesKey("message_density")
    @JvmField val bubbleShapeKey = stringPreferencesKey("bubble_shape")
    @JvmField val avatarShapeKey = stringPreferencesKey("avatar_shape")
    @JvmField val chatWallpaperKey = stringPreferencesKey("chat_wallpaper")

    /**
     * setThemeMode stores mode.name, so renaming a ThemeMode constant leaves earlier stored values
     * matching no constant's name. SYSTEM is the fallback argument used when reading.
     */
    val themeMode: Flow<ThemeMode> = context.dataStore.data.map { p ->
        p[themeModeKey].toEnumOrDefault(ThemeMode.SYSTEM)
    }

    /** Whether the theme mode resolves to dark; SYSTEM follows the device's night mode. */
    val darkTheme: Flow<Boolean> = themeMode.map { mode ->
        when (mode) {
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
            // The configuration is read each time a mode is mapped. For example, a uiMode of 0x21
            // masked with UI_MODE_NIGHT_MASK gives 0x20, which equals UI_MODE_NIGHT_YES, so the
            // result is true. The DataStore is the only upstream, so a device night-mode switch on
            // its own emits nothing.
            ThemeMode.SYSTEM -> (context.resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * Each flow is a separate map over the same data stream. It re-emits whenever any key in the
     * store changes, not only its own, because map does no de-duplication. Absent booleans read as
     * false and absent numbers as 0.
     */
    val deliveryReportsEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[deliveryReportsKey] ?: false }

    /**
     * setSendDelaySeconds writes any Int it receives, so a negative value is stored and read back
     * unchanged.
     */
    val sendDelaySeconds: Flow<Int> = context.dataStore.data.map { p -> p[sendDelayKey] ?: 0 }

    val autoDeleteOtpEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[autoDeleteOtpKey] ?: false }

    /** Spam & privacy protection. */
    val spamFilterEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[spamFilterEnabledKey] ?: false }
    /**
     * Unset reads as false. When onboarding_complete is true and this key is absent,
     * BlockUnknownSendersMigration writes an explicit false, which reads the same.
     */
    val blockUnknownSenders: Flow<Boolean> = context.dataStore.data.map { p -> p[blockUnknownSendersKey] ?: false }
    val quarantineAutoDeleteEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[quarantineAutoDeleteKey] ?: false }
    val showLinkPreviews: Flow<Boolean> = context.dataStore.data.map { p -> p[showLinkPreviewsKey] ?: false }
    val messageSoundsEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[messageSoundsKey] ?: false }

    /**
     * Keywords are normalized on read as well as on write, so stored entries that differ only in
     * case or surrounding spaces collapse: {"OTP", " otp"} reads as {"otp"}.
     */
    val otpKeywords: Flow<Set<String>> = context.dataStore.data.map { p ->
        StringUtils.normalizeAll(p[otpKeywordsKey] ?: emptySet())
    }

    val lastBackupDate: Flow<Long> = context.dataStore.data.map { p -> p[lastBackupDateKey] ?: 0L }

    val autoDeleteDays: Flow<Int> = context.dataStore.data.map { p -> p[autoDeleteDaysKey] ?: 0 }

    val dynamicColor: Flow<Boolean> = context.dataStore.data.map { p -> p[dynamicColorKey] ?: false }

    /**
     * 0L (the theme's colour) until a color is set; the setter takes a non-null Long, so only
     * resetAll removes it again.
     */
    val bubbleColorSent: Flow<Long> = context.dataStore.data.map { p -> p[bubbleColorSentKey] ?: 0L }

    val bubbleColorReceived: Flow<Long> = context.dataStore.data.map { p -> p[bubbleColorReceivedKey] ?: 0L }

    /**
     * Unset gives null, while a stored key that matches no AppIcon.entries key gives AppIcon.Blue.
     * For example, a stored "x" with no entry keyed "x" reads as Blue.
     */
    val appIcon: Flow<AppIcon?> = context.dataStore.data.map { p -> p[appIconKey]?.let { k -> AppIcon.entries.find { it.key == k } ?: AppIcon.Blue } }

    /**
     * The raw stored icon key for notification icons (IconResolver.findByKey); unset reads as
     * "bubbles".
     */
    val notificationIconFlow: Flow<String> = context.dataStore.data.map { p -> p[appIconKey] ?: "bubbles" }

    /**
     * Stored as the constant's name by setSwipeCallDirection. LEFT is the fallback argument used
     * when reading.
     */
    val swipeCallDirection: Flow<NavigationSide> = context.dataStore.data.map { p ->
        p[swipeCallDirectionKey].toEnumOrDefault(NavigationSide.LEFT)
    }

    /**
     * Each of these single-setting flows reads one key on its own. The combined appearance flow
     * gets its values through SettingsDefaults instead, so a fallback changed here does not change
     * there.
     */
    val oledDark: Flow<Boolean> = context.dataStore.data.map { p -> p[oledDarkKey] ?: false }
    /**
     * An unset key gives the default (MEDIUM, COMFORTABLE for messageDensity), as does a stored
     * name no constant has.
     */
    val fontScale: Flow<FontScale> = context.dataStore.data.map { p -> p[fontScaleKey]?.toEnumOrDefault(FontScale.MEDIUM) ?: FontScale.DEFAULT }
    /**
     * A stored string goes through toEnumOrDefault with COMFORTABLE; an absent key skips that call
     * and yields COMFORTABLE directly. fontScale above passes MEDIUM for a stored string but gives
     * FontScale.DEFAULT when the key is absent.
     */
    val messageDensity: Flow<Density> = context.dataStore.data.map { p -> p[messageDensityKey]?.toEnumOrDefault(Density.COMFORTABLE) ?: Density.COMFORTABLE }
    /**
     * This flow and avatarShapeStyle pass the possibly null string straight to toEnumOrDefault.
     * fontScale and messageDensity handle null with ?: first.
     */
    val bubbleShapeStyle: Flow<BubbleShape> = context.dataStore.data.map { p ->
        p[bubbleShapeKey].toEnumOrDefault(BubbleShape.ROUNDED)
    }
    val avatarShapeStyle: Flow<AvatarShape> = context.dataStore.data.map { p ->
        p[avatarShapeKey].toEnumOrDefault(AvatarShape.CIRCLE)
    }
    /**
     * Unset reads as "none"; setChatWallpaper stores any string it is given, unchecked.
     */
    val chatWallpaper: Flow<String> = context.dataStore.data.map { p -> p[chatWallpaperKey] ?: "none" }

    /** Combined appearance preferences read in a single DataStore flow. */
    val appearance: Flow<AppearanceSettings> = context.dataStore.data.map { p ->
        AppearanceSettings(
            themeMode = SettingsDefaults.themeMode(p),
            dynamicColor = SettingsDefaults.dynamicColor(p),
            oledDark = SettingsDefaults.oledDark(p),
            fontScale = SettingsDefaults.fontScale(p),
            messageDensity = SettingsDefaults.messageDensity(p),
            bubbleShapeStyle = SettingsDefaults.bubbleShape(p),
            avatarShapeStyle = SettingsDefaults.avatarShape(p),
            chatWallpaper = SettingsDefaults.chatWallpaper(p)
        )
    }

    /**
     * Each setter is its own edit transaction and returns the resulting Preferences. Calling
     * several setters in a row makes several writes, so readers can see the first change before
     * the later ones.
     */
    suspend fun setThemeMode(mode: ThemeMode) = context.dataStore.edit { it[themeModeKey] = mode.name }
    suspend fun setDeliveryReportsEnabled(enabled: Boolean) = context.dataStore.edit { it[deliveryReportsKey] = enabled }
    suspend fun setSendDelaySeconds(seconds: Int) = context.dataStore.edit { it[sendDelayKey] = seconds }
    suspend fun setAutoDeleteOtpEnabled(enabled: Boolean) = context.dataStore.edit { it[autoDeleteOtpKey] = enabled }
    suspend fun setSpamFilterEnabled(enabled: Boolean) = context.dataStore.edit { it[spamFilterEnabledKey] = enabled }
    suspend fun setBlockUnknownSenders(enabled: Boolean) = context.dataStore.edit { it[blockUnknownSendersKey] = enabled }
    suspend fun setQuarantineAutoDeleteEnabled(enabled: Boolean) = context.dataStore.edit { it[quarantineAutoDeleteKey] = enabled }
    suspend fun setShowLinkPreviews(enabled: Boolean) = context.dataStore.edit { it[showLinkPreviewsKey] = enabled }
    suspend fun setMessageSoundsEnabled(enabled: Boolean) = context.dataStore.edit { it[messageSoundsKey] = enabled }
    suspend fun setLastBackupDate(timestamp: Long) = context.dataStore.edit { it[lastBackupDateKey] = timestamp }
    suspend fun setAutoDeleteDays(days: Int) = context.dataStore.edit { it[autoDeleteDaysKey] = days }
    suspend fun setDynamicColor(enabled: Boolean) = context.dataStore.edit { it[dynamicColorKey] = enabled }
    suspend fun setBubbleColorSent(color: Long) = context.dataStore.edit { it[bubbleColorSentKey] = color }
    suspend fun setBubbleColorReceived(color: Long) = context.dataStore.edit { it[bubbleColorReceivedKey] = color }
    /**
     * Writes icon.key, the value that both appIcon and notificationIconFlow read.
     */
    suspend fun setAppIcon(icon: AppIcon) = context.dataStore.edit { it[appIconKey] = icon.key }
    suspend fun setSwipeCallDirection(direction: NavigationSide) =
        context.dataStore.edit { it[swipeCallDirectionKey] = direction.name }

    suspend fun setOledDark(enabled: Boolean) = context.dataStore.edit { it[oledDarkKey] = enabled }
    suspend fun setFontScale(scale: FontScale) = context.dataStore.edit { it[fontScaleKey] = scale.name }
    suspend fun setMessageDensity(density: Density) = context.dataStore.edit { it[messageDensityKey] = density.name }
    suspend fun setBubbleShapeStyle(shape: BubbleShape) = context.dataStore.edit { it[bubbleShapeKey] = shape.name }
    suspend fun setAvatarShapeStyle(shape: AvatarShape) = context.dataStore.edit { it[avatarShapeKey] = shape.name }
    suspend fun setChatWallpaper(value: String) = context.dataStore.edit { it[chatWallpaperKey] = value }

    /**
     * groupMessageMode reads this key and setChatType writes it, as a ChatType name.
     */
    @JvmField val groupMessageModeKey = stringPreferencesKey("group_message_mode")

    /**
     * Unset falls back to GROUP.
     */
    val groupMessageMode: Flow<ChatType> = context.dataStore.data.map { p ->
        p[groupMessageModeKey].toEnumOrDefault(ChatType.GROUP)
    }
    suspend fun setChatType(mode: ChatType) = context.dataStore.edit { it[groupMessageModeKey] = mode.name }

    // Onboarding
    @JvmField val onboardingCompleteKey = booleanPreferencesKey("onboarding_complete")
    /**
     * Read as 0 when unset. setDefaultSmsPromptDenials overwrites it directly, while the two
     * record functions pass this store to ResetIntCounter and IncrementIntCounter, cast to edit
     * blocks.
     */
    @JvmField val defaultSmsPromptDenialsKey = intPreferencesKey("default_sms_prompt_denials")
    val onboardingComplete: Flow<Boolean> = context.dataStore.data.map { p -> p[onboardingCompleteKey] ?: false }
    val defaultSmsPromptDenials: Flow<Int> = context.dataStore.data.map { p -> p[defaultSmsPromptDenialsKey] ?: 0 }
    suspend fun setOnboardingComplete(complete: Boolean) = context.dataStore.edit { it[onboardingCompleteKey] = complete }
    suspend fun setDefaultSmsPromptDenials(count: Int) = context.dataStore.edit { it[defaultSmsPromptDenialsKey] = count }
    /** Zeroes the denial count once the app holds the default SMS role. */
    @Suppress("UNCHECKED_CAST")
    suspend fun recordDefaultSmsRoleHeld() =
        context.dataStore.edit(ResetIntCounter(this, null) as suspend (MutablePreferences) -> Unit)
    /** Counts one more refusal of the default SMS prompt. */
    @Suppress("UNCHECKED_CAST")
    suspend fun recordDefaultSmsPromptDenied() =
        context.dataStore.edit(IncrementIntCounter(this, null) as suspend (MutablePreferences) -> Unit)

    // Kid Mode
    @JvmField val kidModeEnabledKey = booleanPreferencesKey("kid_mode_enabled")
    /**
     * These alias the companion keys, so this class and callers that edit dataStore directly use
     * the same key objects.
     */
    @JvmField val kidModePinHashKey = KID_MODE_PIN_HASH
    @JvmField val kidModePinFailuresKey = KID_MODE_FAILED_ATTEMPTS
    @JvmField val kidModePinLockoutUntilKey = KID_MODE_LOCKED_UNTIL
    val kidModeEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[kidModeEnabledKey] ?: false }
    /**
     * Null when unset; setKidModePinHash(null) removes the key, so this flow emits null again.
     */
    val kidModePinHash: Flow<String?> = context.dataStore.data.map { p -> p[kidModePinHashKey] }
    val kidModePinFailures: Flow<Int> = context.dataStore.data.map { p -> p[kidModePinFailuresKey] ?: 0 }
    val kidModePinLockoutUntil: Flow<Long> = context.dataStore.data.map { p -> p[kidModePinLockoutUntilKey] ?: 0L }
    suspend fun setKidModeEnabled(enabled: Boolean) = context.dataStore.edit { it[kidModeEnabledKey] = enabled }
    suspend fun setKidModePinHash(hash: String?) = context.dataStore.edit { prefs ->
        if (hash == null) prefs.remove(kidModePinHashKey) else prefs[kidModePinHashKey] = hash
    }
    suspend fun setKidModePinFailures(count: Int) = context.dataStore.edit { it[kidModePinFailuresKey] = count }
    suspend fun setKidModePinLockoutUntil(until: Long) = context.dataStore.edit { it[kidModePinLockoutUntilKey] = until }

    // Remote sync
    @JvmField val remoteSyncTokenKey = stringPreferencesKey("remote_sync_token")
    @JvmField val remoteSyncLastVersionKey = intPreferencesKey("remote_sync_last_version")
    @JvmField val remoteSyncLastSuccessKey = longPreferencesKey("remote_sync_last_success")
    @JvmField val remoteSyncLastErrorKey = stringPreferencesKey("remote_sync_last_error")
    /**
     * Emits null whenever no token is stored. The version, success time and error can still be
     * stored and are then not visible through this flow.
     */
    val remoteSyncConfig: Flow<RemoteSyncConfig?> = context.dataStore.data.map { prefs ->
        val token = prefs[remoteSyncTokenKey] ?: return@map null
        RemoteSyncConfig(
            token = token,
            lastVersion = prefs[remoteSyncLastVersionKey] ?: 0,
            lastSuccessMs = prefs[remoteSyncLastSuccessKey] ?: 0L,
            lastError = prefs[remoteSyncLastErrorKey]
        )
    }

    /**
     * Null removes only the token. The version, success time and error stay, so storing a new
     * token brings the old status back into remoteSyncConfig.
     */
    suspend fun setRemoteSyncToken(token: String?) = context.dataStore.edit { prefs ->
        if (token == null) prefs.remove(remoteSyncTokenKey) else prefs[remoteSyncTokenKey] = token
    }

    /**
     * All three status keys change in one transaction, so readers see them together.
     */
    suspend fun setRemoteSyncStatus(version: Int, success: Boolean, error: String?) = context.dataStore.edit { prefs ->
        prefs[remoteSyncLastVersionKey] = version
        // On failure the previous success time is written back explicitly, so an absent key
        // becomes a stored 0L. For example, a first call with success=false stores 0L; a later
        // call with success=true stores the current millis.
        prefs[remoteSyncLastSuccessKey] = if (success) System.currentTimeMillis() else prefs[remoteSyncLastSuccessKey] ?: 0L
        // The error is set independently of success, so one call can record both a success time
        // and an error.
        if (error == null) prefs.remove(remoteSyncLastErrorKey) else prefs[remoteSyncLastErrorKey] = error
    }

    /** Each part of the sync state on its own, whether or not a token is stored. */
    val authTokenFlow: Flow<String?> = context.dataStore.data.map { p -> p[remoteSyncTokenKey] }
    val lastSyncTime: Flow<Long> = context.dataStore.data.map { p -> p[remoteSyncLastSuccessKey] ?: 0L }
    val lastSyncError: Flow<String?> = context.dataStore.data.map { p -> p[remoteSyncLastErrorKey] }

    /** The last applied config version, 0 until one is stored; kept even without a token. */
    val syncVersionFlow: Flow<Int> = context.dataStore.data.map { p -> p[remoteSyncLastVersionKey] ?: 0 }
    /**
     * Writes the same version key as setRemoteSyncStatus, in its own transaction. Success time and
     * error are left untouched.
     */
    suspend fun setSyncVersion(version: Int) = context.dataStore.edit { it[remoteSyncLastVersionKey] = version }
    /**
     * Shares the success-time key with setRemoteSyncStatus, so each can overwrite the other's
     * value.
     */
    suspend fun setLastSyncTime(timeMs: Long) = context.dataStore.edit { it[remoteSyncLastSuccessKey] = timeMs }

    /** Null removes the stored failure status. */
    suspend fun setSyncStatus(status: String?) = context.dataStore.edit { prefs ->
        if (status == null) prefs.remove(remoteSyncLastErrorKey) else prefs[remoteSyncLastErrorKey] = status
    }

    /**
     * Only the new keyword is normalized here; existing entries are written back as stored. Adding
     * "OTP " to {"otp"} leaves {"otp"}, because a set holds one copy.
     */
    suspend fun addOtpKeyword(keyword: String) = context.dataStore.edit {
        it[otpKeywordsKey] = (it[otpKeywordsKey] ?: emptySet()) + keyword.trim().lowercase()
    }

    suspend fun removeOtpKeyword(keyword: String) = context.dataStore.edit {
        // The removed keyword is normalized before subtraction, and the remainder is then
        // normalized and rewritten. Removing " Code" from {"code", "pin"} leaves {"pin"}.
        it[otpKeywordsKey] = StringUtils.normalizeAll((it[otpKeywordsKey] ?: emptySet()) - StringUtils.normalize(keyword))
    }

    /**
     * Replaces the whole set. An empty set is stored as an empty set, not removed, and reads back
     * as empty.
     */
    suspend fun setOtpKeywords(keywords: Set<String>) = context.dataStore.edit {
        it[otpKeywordsKey] = StringUtils.normalizeAll(keywords)
    }

    /** Custom lexicon/slang overrides as raw JSON, or null when unset. */
    @JvmField val lexiconJsonKey = stringPreferencesKey("lexicon_json")
    /**
     * This store neither parses nor validates the JSON; setLexiconJson(null) removes the key.
     */
    val lexiconJson: Flow<String?> = context.dataStore.data.map { p -> p[lexiconJsonKey] }

    suspend fun setLexiconJson(json: String?) = context.dataStore.edit { prefs ->
        if (json == null) prefs.remove(lexiconJsonKey) else prefs[lexiconJsonKey] = json
    }
    // App lock
    @JvmField val appLockEnabledKey = booleanPreferencesKey("app_lock_enabled")
    /**
     * App lock keeps its own hash, failure count and lockout values, separate from the kid mode
     * keys.
     */
    @JvmField val appLockPinHashKey = stringPreferencesKey("app_lock_pin_hash")
    @JvmField val appLockPinFailuresKey = intPreferencesKey("app_lock_pin_failures")
    @JvmField val appLockPinLockoutRemainingKey = longPreferencesKey("app_lock_pin_lockout_remaining")
    @JvmField val appLockPinLockoutElapsedKey = longPreferencesKey("app_lock_pin_lockout_elapsed")
    @JvmField val appLockBiometricKey = booleanPreferencesKey("app_lock_biometric")
    @JvmField val appLockTimeoutKey = stringPreferencesKey("app_lock_timeout")
    val appLockEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[appLockEnabledKey] ?: false }
    val appLockPinHash: Flow<String?> = context.dataStore.data.map { p -> p[appLockPinHashKey] }
    val appLockPinFailures: Flow<Int> = context.dataStore.data.map { p -> p[appLockPinFailuresKey] ?: 0 }
    val appLockPinLockoutRemaining: Flow<Long> = context.dataStore.data.map { p -> p[appLockPinLockoutRemainingKey] ?: 0L }
    val appLockPinLockoutElapsed: Flow<Long> = context.dataStore.data.map { p -> p[appLockPinLockoutElapsedKey] ?: 0L }
    val appLockBiometricEnabled: Flow<Boolean> = context.dataStore.data.map { p -> p[appLockBiometricKey] ?: false }
    /**
     * Holds a String. Unset reads as "Immediate", and setAppLockTimeoutSeconds stores any string
     * without checking it.
     */
    val appLockTimeoutSeconds: Flow<String> = context.dataStore.data.map { p -> p[appLockTimeoutKey] ?: "Immediate" }
    suspend fun setAppLockEnabled(enabled: Boolean) = context.dataStore.edit { it[appLockEnabledKey] = enabled }
    /**
     * Null removes only the hash; the failure and lockout keys keep their values.
     */
    suspend fun setAppLockPinHash(hash: String?) = context.dataStore.edit { prefs ->
        if (hash == null) prefs.remove(appLockPinHashKey) else prefs[appLockPinHashKey] = hash
    }
    suspend fun setAppLockPinFailures(count: Int) = context.dataStore.edit { it[appLockPinFailuresKey] = count }
    suspend fun setAppLockPinLockoutRemaining(value: Long) = context.dataStore.edit { it[appLockPinLockoutRemainingKey] = value }
    suspend fun setAppLockPinLockoutElapsed(value: Long) = context.dataStore.edit { it[appLockPinLockoutElapsedKey] = value }
    suspend fun setAppLockBiometricEnabled(enabled: Boolean) = context.dataStore.edit { it[appLockBiometricKey] = enabled }
    suspend fun setAppLockTimeoutSeconds(timeout: String) = context.dataStore.edit { it[appLockTimeoutKey] = timeout }

    /**
     * Clears every key in the shared store, including the companion kid mode keys, onboarding,
     * sync token and PIN hashes. Afterwards each flow falls back to its default or null.
     */
    suspend fun resetAll() = context.dataStore.edit { it.clear() }

    /**
     * Declared in the companion so code without a SettingsStore instance can use the same keys;
     * three of them back the kid mode instance fields.
     */
    companion object {
        // Kid mode keys that callers edit directly through dataStore.
        val KID_MODE_PIN_HASH = stringPreferencesKey("kid_mode_pin_hash")
        val KID_MODE_FAILED_ATTEMPTS = intPreferencesKey("kid_mode_pin_failures")
        val KID_MODE_LOCKED_UNTIL = longPreferencesKey("kid_mode_pin_lockout_until")
        /** Set when kid mode blocking is turned on for this device, cleared when turned off. */
        val IS_KID_MODE_DEVICE = booleanPreferencesKey("is_kid_mode_device")
    }
}

/** OTP keywords are kept trimmed and lowercased, as addOtpKeyword stores them. */
private object StringUtils {
    /**
     * Kotlin's lowercase() uses the invariant locale, so the result does not depend on device
     * language. For example, "  OTP " becomes "otp".
     */
    fun normalize(keyword: String): String = keyword.trim().lowercase()
    /**
     * Can return fewer elements than it was given when entries collide after normalizing: {"Code",
     * "code "} gives {"code"}.
     */
    fun normalizeAll(keywords: Set<String>): Set<String> = keywords.map { normalize(it) }.toSet()
}
