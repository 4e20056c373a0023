/*
 * Permanently deletes each trashed message in turn, then clears the trash list.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.TrashViewModel

internal suspend fun emptyTrashContinuation(viewModel: TrashViewModel) {
    // A null list counts as empty.
    val currentIds = viewModel._deletedMessages.value ?: emptyList()
    for (entry in currentIds) {
        viewModel.messageRepository.permanentlyDelete(entry.id)
    }
    viewModel._deletedMessages.value = emptyList()
}
