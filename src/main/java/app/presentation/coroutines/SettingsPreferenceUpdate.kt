/*
 * Stores the chosen navigation side in the settings DataStore for the app preferences' context;
 * edit suspends until the change is written.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.NavigationSide
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SettingsViewModel

suspend fun settingsPreferenceUpdate(viewModel: SettingsViewModel, navigationSide: NavigationSide) {
    val store = viewModel.appPreferences
    val context = store.context
    SettingsDataStores.getDataStore(context).edit { store.navigationSide.set(it, navigationSide) }
}
