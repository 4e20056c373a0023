package app.conversation

import androidx.room.CoroutinesRoom
import app.conversation.query.DeleteByIdTask
import app.conversation.query.InsertCallable
import app.dao.DaoImpl
import com.message.app.data.local.database.MessageDatabase_Impl
import com.message.app.data.local.entity.DraftEntity
import kotlinx.coroutines.CoroutineScope

class SaveDraftCoroutine(
    private val body: String,
    private val draftRepository: DraftRepository,
    private val threadId: Long
) {
    /**
     * isBlank also treats whitespace-only bodies as blank, so "  " deletes the draft.
     */
    suspend fun run(scope: CoroutineScope) {
        val dao = draftRepository.database as DaoImpl
        // A blank draft removes the stored one instead of saving it
        if (body.isBlank()) {
            CoroutinesRoom.execute(dao.database as MessageDatabase_Impl, true, DeleteByIdTask(dao, 0, threadId))
        } else {
            // The draft is stamped with the wall-clock time of saving.
            CoroutinesRoom.execute(
                dao.database as MessageDatabase_Impl,
                true,
                InsertCallable(2, dao, DraftEntity(threadId, body, System.currentTimeMillis()))
            )
        }
    }
}
