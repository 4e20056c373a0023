/*
 * Suspend action that stores the given Long through setAttachAutoDownloadThresholdPreference on
 * the settings view model's preferences, as a single call.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetLongPreferenceUpdate(
    private val viewModel: SettingsViewModel,
    private val value: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appPreferences.setAttachAutoDownloadThresholdPreference(value)
    }
}
