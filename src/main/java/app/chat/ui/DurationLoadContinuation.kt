/*
 * Computes a duration on Dispatchers.IO from the current items through ClipboardLoadContinuation
 * and publishes it to durationState.
 */
package app.chat.ui

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DurationLoadContinuation(
    val itemsState: f0.a0_2,
    val context: Context,
    val durationState: f0.a0_2,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays null for an empty list, so durationState is cleared without starting the IO work.
        var duration: Long? = null
        if (!(itemsState.value as List<*>).isEmpty()) {
            duration = withContext(Dispatchers.IO, ClipboardLoadContinuation(itemsState, context, null)) as Long?
        }
        durationState.value = duration
    }
}
