/*
 * Persists the spam-filter toggle by storing the boolean under the preferences' spam key in a
 * preferences DataStore. The call suspends until that edit transaction completes.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

internal suspend fun SpamPreferenceWriteCoroutine(model: SpamSettingsViewModel, enabled: Boolean) {
    SettingsDataStores.getDataStore2(model.appPreferences.context).edit { preferences ->
        preferences[model.appPreferences.spamFilterEnabledKey] = enabled
    }
}
