package app.presentation.coroutines

import android.util.Log
import presentation.MutationErrors
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handler for a failing list flow: logs the failure, reports [errorResId] and emits an empty list
 * instead of the failed result.
 */
internal class ListSourceErrorHandler<T>(
    private val mutationErrorState: MutationErrors,
    private val errorResId: Int,
) : suspend (FlowCollector<List<T>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<T>>, cause: Throwable) {
        Log.e("MutationErrors", "List source failed", cause)
        mutationErrorState.error.value = errorResId
        // Downstream receives an empty list in place of the exception, so collectors see no items
        // rather than a failure.
        collector.emit(emptyList())
    }
}
