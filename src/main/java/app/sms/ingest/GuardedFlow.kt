/*
 * Wraps an upstream flow and chooses how to collect it by mode, casting seen to the type that mode
 * needs. Mode 0 and unknown modes forward items through a ForwardingCollector. Mode 1 passes an
 * upstream failure to an error handler. Mode 2 re-collects upstream for as long as a retry policy
 * allows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sms.ingest

import app.database.RetryPolicy
import app.flow.ForwardingCollector
import app.presentation.coroutines.ListSourceErrorHandler
import com.message.app.presentation.viewmodel.StarredViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

class GuardedFlow(
    private val mode: Int,
    private val upstream: Flow<Any?>,
    private val seen: Any,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> upstream.collect(ForwardingCollector(2, collector, seen as RecentSearchRepository))

            1 -> {
                val handler = seen as ListSourceErrorHandler
                // catchImpl yields the upstream failure, or null when it completed normally.
                val caught = upstream.catchImpl(collector)
                if (caught != null) handler.invoke(collector, caught)
            }

            2 -> {
                val policy = seen as RetryPolicy
                var attempt = 0L
                var caught = upstream.catchImpl(collector)
                // The policy sees attempt 0 for the first failure, then 1, 2 and so on. Once it
                // declines, the last failure is rethrown.
                while (caught != null && policy.shouldRetry(collector, caught, attempt)) {
                    attempt += 1
                    caught = upstream.catchImpl(collector)
                }
                if (caught != null) throw caught
            }

            else -> upstream.collect(ForwardingCollector(14, collector, seen as StarredViewModel))
        }
    }
}
