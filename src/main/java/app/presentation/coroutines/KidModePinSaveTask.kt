/*
 * Saves the trimmed kid-mode PIN to the preferences DataStore and ignores input that trims to
 * empty. After the edit completes, it runs the view model's sync.
 */
package app.presentation.coroutines

import androidx.datastore.preferences.core.edit
import app.prefs.KidModePinEdit
import app.prefs.SettingsDataStores.getDataStore2
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

suspend fun KidModePinSaveTask(pin: String, viewModel: KidModeSettingsViewModel) {
    val cleanPin = pin.trim()
    if (cleanPin.isEmpty()) return
    viewModel.appPreferences.context.getDataStore2().edit { KidModePinEdit(viewModel.appPreferences, cleanPin, it) }
    viewModel.runSync()
}
