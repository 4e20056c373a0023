/*
 * Restores a trashed message by id, then reloads the view model's data.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.TrashViewModel

internal suspend fun restoreTrashMessage(viewModel: TrashViewModel, messageId: Long) {
    viewModel.messageRepository.restoreMessage(messageId)
    viewModel.reload()
}
