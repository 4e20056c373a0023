package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import app.update.ScheduledClaim

/** Stores the chosen icon alias, then applies it; a failure to switch the alias is reported to the view model. */
internal class AppIconAliasUpdate(
    private val viewModel: SettingsViewModel,
    private val iconConfig: ScheduledClaim,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The preference is saved before applying, so it stays stored even when applyIcon throws
        // and the failure flag is set.
        viewModel.appPreferences.setAppIconAliasPreference(iconConfig.label)
        try {
            viewModel.appIconManager.applyIcon(iconConfig)
        } catch (e: Exception) {
            viewModel._appIconAliasFailed.value = true
        }
    }
}
