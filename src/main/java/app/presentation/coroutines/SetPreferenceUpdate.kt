/*
 * Suspend action that writes the given AvatarShape as the avatar shape style through the settings
 * view model's preferences, as a single call.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import app.prefs.AvatarShape

internal class SetPreferenceUpdate(
    private val viewModel: SettingsViewModel,
    private val update: AvatarShape,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { viewModel.appPreferences.setAvatarShapeStyle(update) }
}
