package app.update

import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the update_prefs store. */
internal object PrefKeys {
    /** The version the user dismissed; UpdateChecker skips offering it again. */
    val SKIPPED_UPDATE_VERSION = stringPreferencesKey("update_dismissed")
}
