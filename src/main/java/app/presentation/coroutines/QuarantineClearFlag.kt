package app.presentation.coroutines

import com.message.app.presentation.viewmodel.QuarantineViewModel

internal suspend fun quarantineClearFlag(viewModel: QuarantineViewModel, conversationId: Long) {
    // Clears the blocked flag; the inverse of quarantineSetFlag, which passes true.
    viewModel.conversationRepository.setBlocked(conversationId, blocked = false)
}
