/*
 * Runs transformation on collector in a new coroutine scope, returning only after all coroutines
 * it launches finish.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun <R> flowTransformTask(
    transformation: suspend CoroutineScope.(FlowCollector<R>) -> Unit,
    collector: FlowCollector<R>
) {
    coroutineScope {
        transformation(collector)
    }
}
