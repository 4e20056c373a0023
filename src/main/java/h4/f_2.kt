/*
 * Factory function that builds a SemaphoreSegment from an id and the previous segment, passing 0
 * as its third argument.
 */
package h4

import kotlinx.coroutines.sync.SemaphoreSegment

object f_2 : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
