package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/** Deletes a message, drops its cached quote preview and clears the reply target if it pointed at that message. */
class DeleteMessageAndPreview(
    val viewModel: ChatViewModel,
    val messageId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(chatType: CoroutineScope) {
        viewModel.messageRepository.delete(messageId)
        // If delete throws, the cached preview and reply target stay untouched.
        viewModel.quotedPreviewCache.remove(messageId)
        // With no pending reply, or one for another message, the reply target is left as is.
        val pendingReply = viewModel.replyDelegate.replyingTo.value
        if (pendingReply != null) {
            if (pendingReply.id == messageId) {
                viewModel.replyDelegate._replyingTo.value = null
            }
        }
    }
}
