package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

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
            appPreferences.recordDefaultSmsPromptDenied()
        }
    }
}
