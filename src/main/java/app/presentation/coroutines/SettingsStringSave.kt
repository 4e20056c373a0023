/*
 * Writes a string setting into the second settings DataStore. It passes a StoreStringSetting
 * transform to edit, which suspends until the change is persisted.
 */
package app.presentation.coroutines

import app.prefs.SettingsDataStores
import app.prefs.StoreStringSetting
import com.message.app.presentation.viewmodel.SettingsViewModel
import androidx.datastore.preferences.core.edit

internal class SettingsStringSave(
    private val viewModel: SettingsViewModel,
    private val value: String
) {
    suspend operator fun invoke() {
        val appPreferences = viewModel.appPreferences
        val context = appPreferences.context
        SettingsDataStores.getDataStore2(context).edit(StoreStringSetting(appPreferences, value, null))
    }
}
