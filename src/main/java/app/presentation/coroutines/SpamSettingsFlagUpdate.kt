/*
 * Stores a spam on/off setting by running the edit block built by spamFlagEdit against the
 * DataStore that getDataStore2 returns.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

internal suspend fun spamSettingsFlagUpdate(viewModel: SpamSettingsViewModel, enabled: Boolean) {
    val appPreferences = viewModel.appPreferences
    SettingsDataStores.getDataStore2(appPreferences.context).edit(spamFlagEdit(appPreferences, enabled))
}
