/*
 * Saves the spam-filter setting by passing the block from spamFilterEnabledEdit to edit on the
 * getDataStore2 DataStore.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SpamSettingsViewModel

internal suspend fun spamSettingsSaveJob(viewModel: SpamSettingsViewModel, enabled: Boolean) {
    val appPreferences = viewModel.appPreferences
    SettingsDataStores.getDataStore2(appPreferences.context).edit(spamFilterEnabledEdit(appPreferences, enabled))
}
