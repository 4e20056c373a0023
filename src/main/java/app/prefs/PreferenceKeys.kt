package app.prefs

import androidx.datastore.preferences.core.longPreferencesKey

/** Settings keys callers edit directly; names must match SettingsStore's keys. */
object PreferenceKeys {
    /** SettingsStore.lastBackupDate reads this key. */
    val PREF_LAST_BACKUP_TIME = longPreferencesKey("last_backup_date")
}
