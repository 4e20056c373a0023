package app.conversation

import android.telephony.PhoneNumberUtils

/**
 * Finds the conversation whose first recipient matches [address], either exactly (ignoring case)
 * or as the same phone number. Returns the matched thread id or null.
 */
suspend fun FindConversationByAddressJob(
    address: String,
    repository: ConversationRepository
): Long? {
    val trimmed = address.trim()
    // Blank or whitespace-only input never matches.
    if (trimmed.isEmpty()) return null
    val allConversations = repository.conversationDao.getAllConversations()
    return allConversations
        .asSequence()
        .map { it.toConversation() }
        .filter { conversation ->
            val primary = conversation.recipientIds.normalizeRecipients().firstOrNull().orEmpty()
            // Conversations whose normalized first recipient is empty are skipped.
            primary.isNotEmpty()
        }
        .firstOrNull { conversation ->
            val primary = conversation.recipientIds.first().trim()
            // Equal text matches, ignoring case; otherwise both sides must be phone numbers that
            // PhoneNumberUtils.compare accepts.
            primary.equals(trimmed, ignoreCase = true) ||
                (primary.isPhoneNumber && trimmed.isPhoneNumber &&
                    PhoneNumberUtils.compare(primary, trimmed))
        }?.threadId
}
