/*
 * Saves a font scale choice by giving an ObjectPrefWriter, built from the view model's preferences
 * and the option, to DataStore's edit, which runs it as one atomic update and returns once it is
 * stored.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.FontScale
import app.prefs.ObjectPrefWriter
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/** Writes the chosen [FontScale] into the settings data store. */
class SaveSettingValue(
    val viewModel: SettingsViewModel,
    val option: FontScale
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(chatType: CoroutineScope) {
        val prefs = viewModel.appPreferences
        // The writer is passed as edit's suspend transform; an exception from the write is not
        // caught here and reaches the caller.
        SettingsDataStores.dataStore(prefs.context).edit(ObjectPrefWriter(prefs, option, null) as suspend (MutablePreferences) -> Unit)
    }
}
