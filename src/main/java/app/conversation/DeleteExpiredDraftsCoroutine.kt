/*
 * Deletes rows older than a week through the link preview DAO, taking the current time from the
 * repository clock and running the task in a Room write transaction.
 */
package app.conversation

import androidx.room.CoroutinesRoom
import app.conversation.query.DeleteByIdTask
import app.dao.DaoImpl
import com.message.app.data.local.database.MessageDatabase_Impl
import kotlinx.coroutines.CoroutineScope

class DeleteExpiredDraftsCoroutine(
    private val repository: LinkPreviewRepository
) {
    suspend fun run(scope: CoroutineScope) {
        val dao = repository.linkPreviewDao as DaoImpl
        // Everything older than seven days
        val cutoff = (repository.clock.invoke() as Long) - 7 * 24 * 60 * 60 * 1000L
        CoroutinesRoom.execute(dao.database as MessageDatabase_Impl, true, DeleteByIdTask(dao, 3, cutoff))
    }
}
