/*
 * Writes a possibly null name for one thread in a Room write transaction; the DAO must be a
 * ConversationDaoImpl, or the cast throws ClassCastException.
 */
package app.conversation

import androidx.room.CoroutinesRoom
import app.conversation.query.ConversationDaoImpl
import app.conversation.query.StringLongUpdateTask
import kotlinx.coroutines.CoroutineScope

class RenameThreadCoroutine(
    private val repository: ConversationRepository,
    private val threadId: Long,
    private val name: String?
) {
    suspend fun run(scope: CoroutineScope) {
        val dao = repository.conversationDao as ConversationDaoImpl
        CoroutinesRoom.execute(dao.database, true, StringLongUpdateTask(dao, name, threadId, 2))
    }
}
