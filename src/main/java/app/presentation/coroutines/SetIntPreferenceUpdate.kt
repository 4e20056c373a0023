/*
 * Suspend action that stores the given Int as the chat bubble corners preference through the
 * settings view model's preferences.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetIntPreferenceUpdate(
    private val viewModel: SettingsViewModel,
    private val value: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.appPreferences.setChatBubbleCornersPreference(value) }
}
