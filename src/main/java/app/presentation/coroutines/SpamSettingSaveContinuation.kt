/*
 * Flips the boolean preference named by key in the DataStore that context.getDataStore() returns,
 * each call inverting the stored value.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import app.prefs.SettingsDataStores.getDataStore

/** Persist a boolean setting toggle via [AppPreferences]. */
suspend fun SpamSettingsViewModel.saveSpamSetting(key: String) {
    appPreferences.apply {
        val store = context.getDataStore()
        // A missing value counts as false, so the first toggle writes true; edit applies the read
        // and the write together.
        store.edit { it[booleanPreferencesKey(key)] = !(it[booleanPreferencesKey(key)] ?: false) }
    }
}
