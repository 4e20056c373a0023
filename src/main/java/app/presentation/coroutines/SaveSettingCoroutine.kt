/*
 * Writes the given Boolean through the view model's preferences via setMmsAlign.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel

internal suspend fun saveSettingCoroutine(
    viewModel: SettingsViewModel,
    value: Boolean
) {
    viewModel.appPreferences.setMmsAlign(value)
}
