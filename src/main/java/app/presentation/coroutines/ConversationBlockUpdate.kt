package app.presentation.coroutines

import com.message.app.presentation.viewmodel.BlockedViewModel

internal class ConversationBlockUpdate(
    private val viewModel: BlockedViewModel,
    private val threadId: Long,
) : suspend () -> Unit {
    /**
     * Only clears the thread's blocked flag via block; nothing else about the thread changes.
     */
    override suspend fun invoke() {
        viewModel.conversationRepository.block(threadId, blocked = false)
    }
}
