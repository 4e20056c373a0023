/*
 * Sets the archived flag for one thread in a Room write transaction. Only when archiving does it
 * then cancel that thread's notification, and unarchiving leaves notifications as they are.
 */
package app.conversation

import androidx.room.CoroutinesRoom
import app.conversation.query.ConversationDaoImpl
import app.conversation.query.FlagUpdateCallable
import kotlinx.coroutines.CoroutineScope

class SetThreadArchivedCoroutine(
    private val repository: ConversationRepository,
    private val threadId: Long,
    private val archived: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        val dao = repository.conversationDao as ConversationDaoImpl
        CoroutinesRoom.execute(dao.database, true, FlagUpdateCallable(dao, archived, threadId, 6))
        if (archived) repository.cancelNotification(threadId)
    }
}
