package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SearchViewModel

/**
 * Runs the search query immediately.
 */
internal suspend fun runSearch(viewModel: SearchViewModel, query: String) {
    // There is no delay here, unlike debounceSearch; the query is passed unchanged.
    viewModel.performSearch(query)
}
