/*
 * Writes an integer pinned value for one thread in a Room write transaction through the cast
 * ConversationDaoImpl; no notification or shortcut work follows.
 */
package app.conversation

import androidx.room.CoroutinesRoom
import app.conversation.query.ConversationDaoImpl
import app.conversation.query.IntLongUpdateTask
import kotlinx.coroutines.CoroutineScope

class SetThreadStateCoroutine(
    private val repository: ConversationRepository,
    private val threadId: Long,
    private val pinned: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val dao = repository.conversationDao as ConversationDaoImpl
        CoroutinesRoom.execute(dao.database, true, IntLongUpdateTask(dao, pinned, threadId, 0))
    }
}
