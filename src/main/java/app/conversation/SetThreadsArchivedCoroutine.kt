/*
 * Updates the archived flag for many threads in a single Room write transaction. Only when
 * archiving does it then cancel each listed thread's notification. An empty list still runs the
 * task but cancels nothing.
 */
package app.conversation

import androidx.room.CoroutinesRoom
import app.conversation.query.BulkArchiveOrPrivateUpdateTask
import app.conversation.query.ConversationDaoImpl
import kotlinx.coroutines.CoroutineScope

class SetThreadsArchivedCoroutine(
    private val repository: ConversationRepository,
    private val threadIds: List<Long>,
    private val archived: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        val dao = repository.conversationDao as ConversationDaoImpl
        CoroutinesRoom.execute(dao.database, true, BulkArchiveOrPrivateUpdateTask(dao, threadIds, archived, 1))
        if (archived) {
            for (id in threadIds) repository.cancelNotification(id)
        }
    }
}
