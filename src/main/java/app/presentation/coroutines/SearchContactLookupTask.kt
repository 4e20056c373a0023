/*
 * Looks up a conversation thread for the search query on the repository's dispatcher. It then
 * calls onResult with the thread id, or onNotFound with the query.
 */
package app.presentation.coroutines

import android.util.Log
import app.conversation.FindConversationByAddressJob
import com.message.app.presentation.viewmodel.SearchViewModel
import kotlinx.coroutines.withContext

suspend fun SearchContactLookupTask(
    viewModel: SearchViewModel,
    query: String,
    onResult: (Long) -> Unit,
    onNotFound: (String) -> Unit
) {
    val threadId = try {
        withContext(viewModel.conversationRepository.dispatcher) {
            FindConversationByAddressJob(query, viewModel.conversationRepository)
        }
    } catch (e: Exception) {
        Log.e(
            "SearchViewModel",
            "Thread lookup failed for contact tap", e
        )
        // A failed lookup is logged and treated like no match, so onNotFound still runs.
        null
    }
    if (threadId != null) onResult(threadId) else onNotFound(query)
}
