/*
 * Calls the conversation repository's mute with true for the given thread id, suspending until it
 * returns.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel

internal class ConversationReadUpdate(
    private val viewModel: ConversationListViewModel,
    private val threadId: Long
) {
    suspend operator fun invoke() {
        viewModel.conversationRepository.mute(threadId, true)
    }
}
