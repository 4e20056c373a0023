/*
 * Refreshes the shortcut only when the thread's conversation exists and has unread messages; a
 * missing conversation or a zero unread count returns early.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel

suspend fun threadActionDispatch(viewModel: ChatViewModel) {
    val repository = viewModel.conversationRepository
    val threadId = viewModel.threadId
    val conversation = repository.getConversation(threadId) ?: return
    if (conversation.unreadCount <= 0) return
    val actionsDelegate = viewModel.actionsDelegate
    actionsDelegate.refreshShortcut()
}
