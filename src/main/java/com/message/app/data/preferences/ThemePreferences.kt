/*
 * Stores app settings in one Preferences DataStore reached through the application context. Each
 * setting pairs a typed key with a Flow, which maps every emission of the store to that key's
 * value or a default, and a suspend setter, which writes the key inside edit. All Flows derive
 * from the same data stream, so any write re-emits to every collector, including those of
 * unrelated settings, with an unchanged value. Setters must run inside a coroutine.
 */
package com.message.app.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.ThemeMode
import app.prefs.dataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ThemePreferences @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * These strings are the on-disk identifiers; renaming one leaves earlier saved values unread,
     * so the matching Flow falls back to its default.
     */
    private val themeKey = stringPreferencesKey("theme_mode")
    private val deliveryReportsKey = booleanPreferencesKey("delivery_reports")
    private val sendDelayKey = intPreferencesKey("send_delay")
    private val autoDeleteOtpKey = booleanPreferencesKey("auto_delete_otp")
    private val spamFilterEnabledKey = booleanPreferencesKey("spam_filter_enabled")
    private val lastBackupDateKey = longPreferencesKey("last_backup_date")
    private val autoDeleteDaysKey = intPreferencesKey("auto_delete_days")
    private val bubbleColorSentKey = longPreferencesKey("bubble_color_sent")
    private val bubbleColorReceivedKey = longPreferencesKey("bubble_color_received")
    private val appIconKey = stringPreferencesKey("app_icon")

    /**
     * Matching is exact and case-sensitive: "light" and "dark" map to their modes, while "system",
     * a missing key, or a value such as "Dark" all yield SYSTEM.
     */
    val themeMode: Flow<ThemeMode> = context.dataStore.data.map { prefs ->
        when (prefs[themeKey]) {
            "light" -> ThemeMode.LIGHT
            "dark" -> ThemeMode.DARK
            else -> ThemeMode.SYSTEM
        }
    }

    val deliveryReports: Flow<Boolean> = context.dataStore.data.map { prefs ->
        prefs[deliveryReportsKey] ?: false
    }

    /**
     * An unset key and a stored 0 read the same, so callers cannot tell whether a delay was ever
     * chosen.
     */
    val sendDelay: Flow<Int> = context.dataStore.data.map { prefs ->
        prefs[sendDelayKey] ?: 0
    }

    val autoDeleteOtp: Flow<Boolean> = context.dataStore.data.map { prefs ->
        prefs[autoDeleteOtpKey] ?: false
    }

    val autoDeleteDays: Flow<Int> = context.dataStore.data.map { prefs ->
        prefs[autoDeleteDaysKey] ?: 0
    }

    /**
     * The colour is kept as a Long and returned unchanged; 0L stands in when nothing has been
     * saved.
     */
    val bubbleColorSent: Flow<Long> = context.dataStore.data.map { prefs ->
        prefs[bubbleColorSentKey] ?: 0L
    }

    val bubbleColorReceived: Flow<Long> = context.dataStore.data.map { prefs ->
        prefs[bubbleColorReceivedKey] ?: 0L
    }

    val spamFilterEnabled: Flow<Boolean> = context.dataStore.data.map { prefs ->
        prefs[spamFilterEnabledKey] ?: false
    }

    val lastBackupDate: Flow<Long> = context.dataStore.data.map { prefs ->
        prefs[lastBackupDateKey] ?: 0L
    }

    /**
     * Returns "j" until setAppIcon stores another string.
     */
    val appIcon: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[appIconKey] ?: "j"
    }

    suspend fun setThemeMode(mode: ThemeMode) {
        // edit applies the change as an atomic read-modify-write and suspends until it is
        // persisted, after which the themeMode Flow emits the new value.
        context.dataStore.edit { prefs ->
            prefs[themeKey] = when (mode) {
                ThemeMode.LIGHT -> "light"
                ThemeMode.DARK -> "dark"
                // SYSTEM is written explicitly, and the themeMode Flow maps it back to SYSTEM
                // through its else branch.
                ThemeMode.SYSTEM -> "system"
            }
        }
    }

    suspend fun setDeliveryReports(enabled: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[deliveryReportsKey] = enabled
        }
    }

    /**
     * The value is stored as given, with no range check, so a negative number is read back
     * unchanged.
     */
    suspend fun setSendDelay(seconds: Int) {
        context.dataStore.edit { prefs ->
            prefs[sendDelayKey] = seconds
        }
    }

    suspend fun setAutoDeleteOtp(enabled: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[autoDeleteOtpKey] = enabled
        }
    }

    suspend fun setAutoDeleteDays(days: Int) {
        context.dataStore.edit { prefs ->
            prefs[autoDeleteDaysKey] = days
        }
    }

    suspend fun setBubbleColorSent(argb: Long) {
        context.dataStore.edit { prefs ->
            prefs[bubbleColorSentKey] = argb
        }
    }

    suspend fun setBubbleColorReceived(argb: Long) {
        context.dataStore.edit { prefs ->
            prefs[bubbleColorReceivedKey] = argb
        }
    }

    suspend fun setSpamFilterEnabled(enabled: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[spamFilterEnabledKey] = enabled
        }
    }

    /**
     * lastBackupDate reports 0L until this has been called once.
     */
    suspend fun setLastBackupDate(timestamp: Long) {
        context.dataStore.edit { prefs ->
            prefs[lastBackupDateKey] = timestamp
        }
    }

    suspend fun setAppIcon(iconKey: String) {
        context.dataStore.edit { prefs ->
            prefs[appIconKey] = iconKey
        }
    }
}
