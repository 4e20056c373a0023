package app.conversation

import kotlinx.coroutines.CoroutineScope

class DeleteThreadDraftsCoroutine(
    private val draftRepository: DraftRepository,
    private val threadId: Long
) {
    suspend fun run(scope: CoroutineScope) {
        // This is the same delete that SaveDraftCoroutine issues for a blank body.
        draftRepository.database.deleteDraft(threadId)
    }
}
