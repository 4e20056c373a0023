package app.presentation.coroutines

import com.message.app.presentation.viewmodel.SearchViewModel
import kotlinx.coroutines.delay

/**
 * Waits 300 ms before running the search, debouncing typing.
 */
internal suspend fun debounceSearch(
    viewModel: SearchViewModel,
    query: String
) {
    // delay is cancellable, so a job cancelled within these 300 ms never reaches performSearch.
    delay(300L)
    viewModel.performSearch(query)
}
