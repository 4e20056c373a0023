/*
 * Decides whether an incoming message in a thread should be filtered. It combines the
 * blocked-number table with the thread's own blocked and muted flags, and reports each cause
 * separately so callers can say why.
 */
package app.sms

import com.message.app.data.local.dao.BlockedNumberDao
import com.message.app.data.local.dao.ConversationDao
import javax.inject.Inject

class BlockGate @Inject constructor(
    val blockedNumberDao: BlockedNumberDao,
    val filterDao: ConversationDao
) {
    suspend fun evaluate(address: String, normalizedAddress: String, threadId: Long): MessageWithArchiveFlag {
        val isBlockedNumberBlocked = blockedNumberDao.isBlocked(address, normalizedAddress)
        val conversation = filterDao.getConversation(threadId)
        // A missing conversation counts as neither blocked nor muted.
        val conversationBlocked = conversation?.isBlocked == true
        val conversationMuted = conversation?.isMuted == true
        val blocked = isBlockedNumberBlocked || conversationBlocked || conversationMuted

        return MessageWithArchiveFlag(
            filtered = blocked,
            numberBlocked = isBlockedNumberBlocked,
            conversationBlocked = conversationBlocked,
            conversationMuted = conversationMuted
        )
    }
}
