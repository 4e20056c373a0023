/*
 * Persists the app-lock enabled flag by running a SetBooleanPrefZ edit, built from appPreferences
 * and the flag, on the store from getDataStore2.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.SetBooleanPrefZ
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel

suspend fun AppLockSettingsViewModel.saveAppLockEnabled(enabled: Boolean) {
    SettingsDataStores.getDataStore2(appPreferences.context).edit(SetBooleanPrefZ(appPreferences, enabled, null) as suspend (MutablePreferences) -> Unit)
}
