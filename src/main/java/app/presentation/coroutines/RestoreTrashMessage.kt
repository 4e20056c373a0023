package app.presentation.coroutines

import app.conversation.LinkPreviewRepository2
import com.message.app.presentation.viewmodel.TrashViewModel

internal suspend fun restoreTrashMessage(viewModel: TrashViewModel, messageId: Long) {
    (viewModel.messageRepository as LinkPreviewRepository2).runForTimeout(messageId)
    // The list reloads only after the repository call returns.
    viewModel.reload()
}
