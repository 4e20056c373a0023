/*
 * Writes a Density update into the app's settings DataStore.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.Density
import app.prefs.ObjectPrefWriterC
import app.prefs.dataStore2
import com.message.app.presentation.viewmodel.SettingsViewModel

/**
 * Coroutine for writing a preference update to the settings data store.
 */
class SavePreference(
    private val viewModel: SettingsViewModel,
    private val update: Density
) {
    suspend fun run() {
        // DataStore's edit runs the writer against MutablePreferences as one atomic change and
        // suspends until it is persisted.
        viewModel.appPreferences.context.dataStore2.edit(ObjectPrefWriterC(viewModel.appPreferences, update, null) as suspend (MutablePreferences) -> Unit)
    }
}
