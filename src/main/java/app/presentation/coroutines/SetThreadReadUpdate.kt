/*
 * Suspend action that passes the read argument unchanged as the flag value to setThreadEnabledFlag
 * for one thread in the conversation repository.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetThreadReadUpdate(
    private val viewModel: ConversationListViewModel,
    private val threadId: Long,
    private val read: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.conversationRepository.setThreadEnabledFlag(threadId, read)
    }
}
