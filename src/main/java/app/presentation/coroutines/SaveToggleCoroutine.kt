/*
 * Stores the given Boolean through the view model's preferences via setMmsToggle.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel

internal suspend fun saveToggleCoroutine(
    viewModel: SettingsViewModel,
    value: Boolean
) {
    viewModel.appPreferences.setMmsToggle(value)
}
