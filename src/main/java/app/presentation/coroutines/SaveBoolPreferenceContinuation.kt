/*
 * Saves a boolean setting through the settings view model's preferences.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel

suspend fun SettingsViewModel.saveBoolPreference(value: Boolean) {
    appPreferences.updateBooleanSetting(value)
}
