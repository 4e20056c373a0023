/*
 * Collects the conversation flow for the view model's thread, handing each emission to
 * onConversationChanged; suspends until the flow completes.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel

suspend fun chatThreadCollector(viewModel: ChatViewModel) {
    val repository = viewModel.conversationRepository
    val threadId = viewModel.threadId
    repository.observeConversation(threadId).collect { conversation ->
        viewModel.onConversationChanged(conversation)
    }
}
