/*
 * Builds a BooleanPrefWriter from the view model's preferences and the flag, then hands it to
 * DataStore's edit, which applies it as one atomic update and suspends until the change is stored.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.BooleanPrefWriter
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/** Writes a boolean setting into the settings data store. */
class SaveBooleanSetting(
    val viewModel: SettingsViewModel,
    val setEnabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope argument is unused; the write runs in whatever coroutine invokes this
     * block.
     */
    override suspend fun invoke(chatType: CoroutineScope) {
        val prefs = viewModel.appPreferences
        SettingsDataStores.dataStore(prefs.context).edit(BooleanPrefWriter(prefs, setEnabled, null))
    }
}
