/*
 * Stores one draft body per thread through DraftDao. Reads suspend and return directly. Saves and
 * clears are launched on a private scope and return at once, so callers get no completion signal.
 * The scope uses a SupervisorJob, so one failed launch does not cancel the others.
 */
package app.conversation

import com.message.app.data.local.dao.DraftDao
import com.message.app.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DraftRepository @Inject constructor(
    val database: DraftDao,
    @IoDispatcher dispatcher: CoroutineDispatcher
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val draftCache = LinkedHashMap<Long, String>()

    /**
     * Blank bodies are dropped, and if a thread id repeats, the later entry wins in the map.
     */
    suspend fun getAllDrafts(): Map<Long, String> {
        val drafts = database.getAllDrafts()
        return drafts
            .filter { !it.body.isBlank() }
            .associateBy({ it.threadId }, { it.body })
    }

    suspend fun getThreadDraft(threadId: Long): String {
        val entity = database.getDraft(threadId)
        // A missing draft yields an empty string rather than null.
        return entity?.body ?: ""
    }

    fun saveDraft(threadId: Long, body: String) {
        scope.launch { SaveDraftCoroutine(body, this@DraftRepository, threadId).run(this) }
    }

    fun clearDraft(threadId: Long) {
        scope.launch { DeleteThreadDraftsCoroutine(this@DraftRepository, threadId).run(this) }
    }
}
