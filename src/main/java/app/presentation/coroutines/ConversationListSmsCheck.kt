package app.presentation.coroutines

import app.prefs.IncrementIntCounter
import app.prefs.SettingsDataStores
import com.message.app.presentation.viewmodel.ConversationListViewModel
import androidx.datastore.preferences.core.edit

internal class ConversationListSmsCheck(
    private val viewModel: ConversationListViewModel
) {
    /**
     * Publishes whether this is the default SMS app. If it is, the prompt-denial counter is reset;
     * otherwise a counter is incremented in the second settings store.
     */
    suspend operator fun invoke() {
        val defaultApp = viewModel.smsRepository.isDefaultSmsApp()
        viewModel._isDefaultSmsApp.value = defaultApp
        val appPreferences = viewModel.appPreferences
        if (defaultApp) {
            appPreferences.recordDefaultSmsRoleHeld()
        } else {
            val context = appPreferences.context
            SettingsDataStores.getDataStore2(context).edit(IncrementIntCounter(appPreferences, null))
        }
    }
}
