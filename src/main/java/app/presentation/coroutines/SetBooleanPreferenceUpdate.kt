/*
 * Suspend action that writes the given Boolean through setInSendPhoneticPreference on the settings
 * view model's preferences.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetBooleanPreferenceUpdate(
    private val viewModel: SettingsViewModel,
    private val value: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.appPreferences.setInSendPhoneticPreference(value) }
}
