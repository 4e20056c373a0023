package app.presentation.coroutines

import com.message.app.presentation.viewmodel.QuarantineViewModel

internal suspend fun quarantineDeleteConversation(viewModel: QuarantineViewModel, conversationId: Long) {
    // The thread is deleted through the conversation repository.
    viewModel.conversationRepository.delete(conversationId)
}
