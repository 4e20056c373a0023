/*
 * Decides whether an incoming message is suppressed or allowed, and whether a thread may post a
 * notification. evaluateSender checks causes in a fixed order and returns a Suppress carrying the
 * first reason found, or Allow. allowsNotification reads the conversation's flags directly. Both
 * treat the thread that OpenThread reports as open as off-limits.
 */
package app.sms

import com.message.app.data.local.dao.ConversationDao
import app.prefs.SettingsStore as AppPreferences
import com.message.app.data.filter.SpamFilter
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import app.sms.ShapeToken.Allow

class MessageFilter @Inject constructor(
    private val blockGate: BlockGate,
    private val spamFilter: SpamFilter,
    private val appPreferences: AppPreferences,
    private val conversationRepository: ConversationDao
) {
    suspend fun evaluateSender(
        address: String,
        normalizedAddress: String,
        threadId: Long,
        messageBody: String,
        isChildProtected: Boolean,
        isFromUnknown: Boolean
    ): ShapeToken {
        // Kid mode and unknown senders are rejected before any database or spam lookup.
        if (isChildProtected) {
            return Suppress("kid mode blocked sender")
        } else if (isFromUnknown) {
            return Suppress("quarantined unknown sender")
        } else {
            val messageWithArchiveFlag = blockGate.evaluate(address, normalizedAddress, threadId)
            if (messageWithArchiveFlag.filtered) {
                return Suppress("numberBlocked=${messageWithArchiveFlag.numberBlocked}, conversationBlocked=${messageWithArchiveFlag.conversationBlocked}, conversationMuted=${messageWithArchiveFlag.conversationMuted}")
            } else if (spamFilter.isSpam(address, messageBody, appPreferences.spamFilterEnabled.first())) {
                return Suppress("spam")
            } else if (threadId > 0L && OpenThread.threadId == threadId) {
                // The thread is currently open on screen
                return Suppress("thread on screen")
            } else {
                return Allow
            }
        }
    }

    suspend fun allowsNotification(threadId: Long?): Boolean {
        // With no valid thread id there is nothing to check, so notifications are allowed.
        if (threadId == null || threadId <= 0L) {
            return true
        }
        // Thread currently open on screen, if any
        val activeThreadId = OpenThread.threadId
        if (activeThreadId == null || activeThreadId != threadId) {
            val conversation = conversationRepository.getConversation(threadId)
            // An unknown conversation is allowed; quarantined, private, archived, blocked or muted
            // ones are not.
            return if (conversation == null) {
                true
            } else if (conversation.isQuarantined || conversation.isPrivate || conversation.isArchived || conversation.isBlocked || conversation.isMuted) {
                false
            } else {
                true
            }
        } else {
            return false
        }
    }
}
