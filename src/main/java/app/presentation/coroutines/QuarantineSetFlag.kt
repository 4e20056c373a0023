package app.presentation.coroutines

import com.message.app.presentation.viewmodel.QuarantineViewModel

internal suspend fun quarantineSetFlag(viewModel: QuarantineViewModel, conversationId: Long) {
    // Marks the conversation quarantined; quarantineClearFlag reverses this with quarantined = false.
    viewModel.conversationRepository.setQuarantined(conversationId, quarantined = true)
}
