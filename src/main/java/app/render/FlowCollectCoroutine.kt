package app.render

import holders.FlowHolder
import recipients.RecipientSelection

internal class FlowCollectCoroutine(private val source: FlowHolder, private val sink: RecipientSelection) {
    suspend fun run() {
        // source.flow is read once, so later reassignments are not collected.
        val flow = source.flow
        // Collecting never completes normally; this suspends until cancelled.
        flow.collect(CollectorLambda(sink))
    }
}
