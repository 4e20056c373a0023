/*
 * Calls SetThreadEnabledJob with enabled = false for one message id, switched onto the message
 * repository's dispatcher.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.StarredViewModel
import app.conversation.LinkPreviewRepository2
import kotlinx.coroutines.withContext

internal suspend fun starredUpdateMessages(viewModel: StarredViewModel, messageId: Long) {
    // The cast throws ClassCastException unless the repository is a LinkPreviewRepository2.
    val messageRepository = viewModel.messageRepository as LinkPreviewRepository2
    withContext(messageRepository.dispatcher) {
        SetThreadEnabledJob(repository = messageRepository, entryId = messageId, enabled = false)
    }
}
