/*
 * Writes the chosen BubbleShape into the second settings DataStore. It passes a StoreBubbleShape
 * transform to edit, which suspends until the change is persisted.
 */
package app.presentation.coroutines

import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.SettingsViewModel
import app.prefs.BubbleShape
import app.prefs.StoreBubbleShape
import androidx.datastore.preferences.core.edit

internal class SettingsPreferenceSave(
    private val viewModel: SettingsViewModel,
    private val update: BubbleShape
) {
    suspend operator fun invoke() {
        val appPreferences = viewModel.appPreferences
        val context = appPreferences.context
        SettingsDataStores.getDataStore2(context).edit(StoreBubbleShape(appPreferences, update, null))
    }
}
