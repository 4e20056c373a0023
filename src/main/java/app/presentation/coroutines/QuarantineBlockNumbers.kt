/*
 * Blocks every recipient of a conversation by storing a blocked-number row for each, then archives
 * the conversation's thread.
 */
package app.presentation.coroutines

import com.message.app.data.local.entity.BlockedNumberEntity
import app.messages.Conversation
import com.message.app.presentation.viewmodel.QuarantineViewModel
import app.update.PhoneNumbers

internal suspend fun quarantineBlockNumbers(conversation: Conversation, viewModel: QuarantineViewModel) {
    // The time is read once before the loop, so all rows from one call share the same addedDate.
    val now = System.currentTimeMillis()
    conversation.getRecipientIds().forEach { recipientId ->
        viewModel.blockedNumberDao.insert(BlockedNumberEntity(addedDate = now, normalizedNumber = PhoneNumbers.normalizeAddress(recipientId), originalNumber = recipientId))
    }
    viewModel.conversationRepository.archiveConversation(conversation.getThreadId())
}
