/*
 * Re-scans stored conversations and quarantines those whose recipients are all unknown and that
 * hold no user messages. It returns how many threads it moved. The work runs on the injected IO
 * dispatcher. Nothing happens while kid mode is on or the unknown-sender gate is off.
 */
package app.sms.ingest

import android.util.Log
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.local.dao.MessageDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.message.app.di.IoDispatcher
import javax.inject.Inject
import com.message.app.domain.repository.ConversationRepository

class UnknownSenderResweep @Inject constructor(
    val conversations: ConversationDao,
    val messageDao: MessageDao,
    val conversationRepository: ConversationRepository,
    val unknownSenderGate: UnknownSenderGate,
    val kidModeGate: KidModeGate,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) {
    suspend fun run(): Int = withContext(dispatcher) {
        if (kidModeGate.loadAllowlist()) return@withContext 0
        if (!unknownSenderGate.hasContactsPermission()) return@withContext 0

        var movedCount = 0
        // Threads that are already quarantined, or that carry any user-set state (archived,
        // blocked, pinned, muted, private, kid-blocked), are left untouched.
        conversations.getAllConversations().forEach { thread ->
            if (thread.isQuarantined || thread.isArchived || thread.isBlocked ||
                thread.isPinned || thread.isMuted || thread.isPrivate || thread.isKidBlocked
            ) {
                return@forEach
            }
            // A thread with no usable recipients ends up with an empty list. areAllUnknownSenders
            // rejects an empty list, so such a thread is never quarantined.
            val addresses = thread.recipientIds.split(",").map { it.trim() }.filter { it.isNotBlank() }
            // True when the thread holds any message whose type is not 0
            val hasUserMessages = messageDao.hasUserMessages(thread.threadId)

            if (unknownSenderGate.areAllUnknownSenders(addresses, hasUserMessages)) {
                conversationRepository.setQuarantined(thread.threadId, true)
                movedCount++
            }
        }
        Log.i("UnknownSenderResweep", "Re-check moved $movedCount thread(s) to quarantine")
        movedCount
    }

    companion object
}
