package app.conversation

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
        val dao = draftRepository.database
        // A blank draft removes the stored one instead of saving it
        if (body.isBlank()) {
            dao.deleteDraft(threadId)
        } else {
            // The draft is stamped with the wall-clock time of saving.
            dao.saveDraft(DraftEntity(threadId, body, System.currentTimeMillis()))
        }
    }
}
