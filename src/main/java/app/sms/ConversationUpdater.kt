/*
 * Stores one received MMS for a thread in three steps: reaction ingest, the conversation row, then
 * the message row. The boolean from the reaction step becomes the message row's isDeleted flag and
 * is also returned to the caller. All reads and writes go through DAOs taken from the receiver.
 */
package app.sms

import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.service.MmsDownloadedReceiver
import com.message.app.data.local.dao.ConversationDao

/**
 * Ingests a reaction from the message body, creates or updates the
 * conversation row and inserts the downloaded MMS message record.
 * Returns the reaction-ingest result.
 */
internal class ConversationUpdater(
    private val receiver: MmsDownloadedReceiver,
    private val threadId: Long,
    private val snippet: String,
    private val timestamp: Long,
    private val isQuarantined: Boolean,
    private val isKidBlocked: Boolean,
    private val addresses: List<String>,
    private val sender: String,
    private val messageId: Long,
    private val subId: Int,
    private val bodyText: String,
) {
    suspend fun run(): Boolean {
        var duplicateFound = false

        // ── Reaction ingest ──
        if (!bodyText.isBlank()) {
            // A blank body skips this step, so the flag stays false.
            duplicateFound = receiver.reactionIngest.ingestReaction(threadId, bodyText)
        }

        val conversationDao: ConversationDao = receiver.conversationDao

        // ── Conversation record ──
        val existing = conversationDao.getConversation(threadId)
        if (existing == null) {
            // With no addresses the sender alone becomes the recipient list; addresses [a, b] give
            // "a,b".
            val recipientIds = if (addresses.isEmpty()) sender
                else addresses.joinToString(",")
            // Zero stands for a conversation that is not quarantined.
            val quarantineStart = if (isQuarantined) System.currentTimeMillis() else 0L
            val newConv = ConversationEntity(
                threadId = threadId,
                recipientIds = recipientIds,
                snippet = snippet,
                snippetTimestamp = timestamp,
                messageCount = 1,
                unreadCount = 1,
                isQuarantined = isQuarantined,
                isKidBlocked = isKidBlocked,
                quarantinedAt = quarantineStart,
            )
            conversationDao.upsert(newConv)
        } else {
            conversationDao.updateSnippet(
                threadId, snippet, timestamp, 1,
            )

            // The flag is written only when it changed; entering quarantine stamps the current
            // time, while leaving it just clears the flag.
            if (existing.isQuarantined != isQuarantined) {
                if (isQuarantined) {
                    val resolvedAt = System.currentTimeMillis()
                    conversationDao.markQuarantined(threadId, resolvedAt)
                } else {
                    conversationDao.setQuarantined(threadId, false)
                }
            }

            if (existing.isKidBlocked != isKidBlocked) {
                conversationDao.setKidBlocked(threadId, isKidBlocked)
            }

            // Blank pieces are not counted, so a stored "" counts as zero recipients and "a,,b" as
            // two.
            val existingCount = existing.recipientIds.split(",").count { s: String ->
                !s.isBlank()
            }
            // Recipients are replaced only for multi-address threads and only when the list grows:
            // stored "a" with [a, b] becomes "a,b", but a single address never overwrites it.
            if (addresses.size > 1 && addresses.size > existingCount) {
                val joined = addresses.joinToString(",")
                conversationDao.updateRecipientIds(threadId, joined)
            }
        }

        // ── Message record ──
        val messageDao = receiver.messageDao
        // When ingestReaction returned true, the message is still stored but with isDeleted set.
        val message = MessageEntity(
            id = messageId,
            threadId = threadId,
            address = sender,
            body = bodyText,
            timestamp = timestamp,
            type = 0,
            status = 0,
            isRead = false,
            isMms = true,
            isStarred = false,
            subscriptionId = subId,
            isDeleted = duplicateFound,
        )
        messageDao.upsert(message)

        return duplicateFound
    }
}
