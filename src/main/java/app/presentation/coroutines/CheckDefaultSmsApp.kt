package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

/** Publishes whether the app is the default SMS app; when it is, resets the prompt-denial counter. */
class CheckDefaultSmsApp(
    val viewModel: ConversationListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(chatType: CoroutineScope) {
        val isDefault = viewModel.smsRepository.isDefaultSmsApp()
        // Published before the reset, so the value is already set even if the reset throws.
        viewModel._isDefaultSmsApp.value = isDefault
        // The counter is reset on every check that finds the app is default, not only the first.
        if (isDefault) {
            viewModel.appPreferences.recordDefaultSmsRoleHeld()
        }
    }
}
