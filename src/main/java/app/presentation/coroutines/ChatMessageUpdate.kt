/*
 * Runs SetThreadEnabledJob with a message id and read flag on the repository's dispatcher,
 * suspending until done.
 */
package app.presentation.coroutines

import app.conversation.LinkPreviewRepository2
import app.conversation.SetThreadEnabledJob
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.withContext

internal suspend fun chatMessageUpdate(viewModel: ChatViewModel, messageId: Long, isRead: Boolean) {
    // Casting throws ClassCastException for any other repository type.
    val repository = viewModel.messageRepository as LinkPreviewRepository2
    val dispatcher = repository.dispatcher
    withContext(dispatcher, SetThreadEnabledJob(repository, messageId, isRead))
}
