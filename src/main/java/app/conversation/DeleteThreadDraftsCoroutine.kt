package app.conversation

import androidx.room.CoroutinesRoom
import app.conversation.query.DeleteByIdTask
import app.dao.DaoImpl
import com.message.app.data.local.database.MessageDatabase_Impl
import kotlinx.coroutines.CoroutineScope

class DeleteThreadDraftsCoroutine(
    private val draftRepository: DraftRepository,
    private val threadId: Long
) {
    suspend fun run(scope: CoroutineScope) {
        val dao = draftRepository.database as DaoImpl
        // This is the same delete that SaveDraftCoroutine issues for a blank body, run inside a
        // Room transaction.
        CoroutinesRoom.execute(dao.database as MessageDatabase_Impl, true, DeleteByIdTask(dao, 0, threadId))
    }
}
