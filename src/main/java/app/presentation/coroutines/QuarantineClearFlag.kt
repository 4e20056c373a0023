package app.presentation.coroutines

import com.message.app.presentation.viewmodel.QuarantineViewModel

internal suspend fun quarantineClearFlag(viewModel: QuarantineViewModel, conversationId: Long) {
    // Clears the quarantined flag; the inverse of quarantineSetFlag, which passes true.
    viewModel.conversationRepository.setQuarantined(conversationId, quarantined = false)
}
