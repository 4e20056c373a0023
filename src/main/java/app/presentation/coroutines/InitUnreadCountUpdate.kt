package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Publishes the thread's unread count (0 when the conversation is missing), then refreshes shortcuts. */
internal class InitUnreadCountUpdate(
    private val viewModel: ChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._initialUnreadCount.value =
            viewModel.conversationRepository.getConversationById(viewModel.threadId)?.unreadCount ?: 0
        // The refresh is launched in appSession, not [scope], so this call returns without waiting
        // for shortcuts to update.
        viewModel.actionsDelegate.appSession.launch { viewModel.actionsDelegate.refreshShortcuts() }
    }
}
