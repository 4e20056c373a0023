/*
 * Stores a TimedValue of PIN settings by running a SetPinValuePref edit on the store from
 * getDataStore2 for appPreferences' context.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.SetPinValuePref
import app.prefs.SettingsDataStores
import app.prefs.TimedValue
import com.message.app.presentation.viewmodel.AppLockSettingsViewModel

suspend fun AppLockSettingsViewModel.saveAppLockPinSettings(value: TimedValue) {
    SettingsDataStores.getDataStore2(appPreferences.context).edit(SetPinValuePref(appPreferences, value))
}
