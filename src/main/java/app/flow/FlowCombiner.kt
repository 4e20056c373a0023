/*
 * Combines flows into arrays of their latest values: one coroutine per source sends index-tagged
 * values through a shared channel, and the loop stores each value in its slot and calls transform
 * once every slot is filled. Values already queued are drained first, so a burst of updates yields
 * one call.
 */
package app.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
suspend fun <T, R> combineFlows(
    flows: Array<out Flow<T>>,
    resultSupplier: () -> Array<T?>?,
    transform: suspend FlowCollector<R>.(Array<T>) -> Unit,
    collector: FlowCollector<R>
) {
    coroutineScope {
        var size = flows.size
        if (size == 0) {
            return@coroutineScope
        }
        val latestValues = arrayOfNulls<Any?>(size)
        latestValues.fill(UNINITIALIZED, 0, size)
        val resultChannel = Channel<IndexedValue<Any?>>(size)
        val nonClosed = AtomicInteger(size)
        for (i in 0 until size) {
            launch {
                try {
                    flows[i].collect { value -> resultChannel.send(IndexedValue(i, value)) }
                } finally {
                    // The last source to finish, normally or by exception, closes the channel and
                    // so ends the receive loop below.
                    if (nonClosed.decrementAndGet() == 0) {
                        resultChannel.close()
                    }
                }
            }
        }
        // Epoch in which each index was last updated; a second value for the same index ends the batch
        val lastReceivedEpoch = ByteArray(size)
        var currentEpoch: Byte = 0
        while (true) {
            ++currentEpoch
            var element = resultChannel.receiveCatching().getOrNull() ?: break
            while (true) {
                val index = element.index
                val previous = latestValues[index]
                latestValues[index] = element.value
                if (previous === UNINITIALIZED) {
                    --size
                }
                // A second value for one index in the same batch overwrites the first and ends the
                // batch. Example: if a2 then a3 from source 0 are queued, a2 is stored and marked,
                // then a3 overwrites it and breaks, so transform sees a3 in slot 0.
                if (lastReceivedEpoch[index] == currentEpoch) {
                    break
                }
                lastReceivedEpoch[index] = currentEpoch
                element = resultChannel.tryReceive().getOrNull() ?: break
            }
            // Emit only once every flow has produced at least one value
            if (size == 0) {
                val results = resultSupplier()
                // With no supplied array, the working array itself is passed and later updates
                // overwrite it; a supplied array needs at least one slot per flow, or copyInto
                // throws.
                if (results == null) {
                    collector.transform(latestValues as Array<T>)
                } else {
                    (latestValues as Array<T?>).copyInto(results)
                    collector.transform(results as Array<T>)
                }
            }
        }
    }
}
