/*
 * Writes the given theme mode to the themeMode preference through one DataStore edit on the store
 * for the preferences' context.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.SettingsDataStores
import app.prefs.ThemeMode
import com.message.app.presentation.viewmodel.SettingsViewModel

suspend fun settingsPreferenceWrite(viewModel: SettingsViewModel, update: ThemeMode) {
    val store = viewModel.appPreferences
    val context = store.context
    SettingsDataStores.getDataStore(context).edit { store.themeMode.set(it, update) }
}
