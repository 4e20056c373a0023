/*
 * Writes a boolean setting into the second settings DataStore. It passes a StoreBooleanSetting
 * transform to edit, which suspends until the change is persisted.
 */
package app.presentation.coroutines

import app.prefs.SettingsDataStores
import app.prefs.StoreBooleanSetting
import com.message.app.presentation.viewmodel.SettingsViewModel
import androidx.datastore.preferences.core.edit

internal class SettingsBooleanSave(
    private val viewModel: SettingsViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val appPreferences = viewModel.appPreferences
        val context = appPreferences.context
        SettingsDataStores.getDataStore2(context).edit(StoreBooleanSetting(appPreferences, enabled, null))
    }
}
