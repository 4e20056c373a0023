package app.presentation.coroutines

import com.message.app.presentation.viewmodel.QuarantineViewModel

internal suspend fun quarantineSetFlag(viewModel: QuarantineViewModel, conversationId: Long) {
    // Marks the conversation blocked; quarantineClearFlag reverses this with blocked = false.
    viewModel.conversationRepository.setBlocked(conversationId, blocked = true)
}
