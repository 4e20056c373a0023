/*
 * Saves an integer setting through the settings view model's preferences.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel

suspend fun SettingsViewModel.saveIntPreference(value: Int) {
    appPreferences.updateIntSetting(value)
}
