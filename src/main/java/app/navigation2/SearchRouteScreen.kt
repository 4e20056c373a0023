/*
 * Hooks the search UI to navigation. A contact click is handed to the view model with both
 * navigation callbacks, and a message click is mapped to its thread.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.presentation.coroutines.SearchResultsState
import com.message.app.presentation.viewmodel.SearchViewModel

/**
 * The Search route's screen: a clicked message opens its conversation; a clicked contact opens
 * the thread with its number, or a new message to it when there is none.
 */
@Composable
fun SearchScreen(
    onBack: () -> Unit,
    openConversation: (Long) -> Unit,
    openNewMessage: (String) -> Unit,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    com.message.app.presentation.ui.search.SearchScreen(
        onBackClick = onBack,
        onMessageClick = { messageId ->
            val ready = viewModel.uiState.value.resultsState as? SearchResultsState.ContactSearchReady
            ready?.results?.firstOrNull { it.id == messageId }?.let { openConversation(it.threadId) }
        },
        onContactClick = { viewModel.onContactClick(it, openConversation, openNewMessage) },
        viewModel = viewModel,
    )
}
