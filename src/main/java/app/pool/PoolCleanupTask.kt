/*
 * Runs one periodic pass of a [NamedTask], choosing the work by [kind] and casting [target] to
 * match. Kind 1 scans `pool.d` under each connection's lock, counts busy and idle entries and
 * tracks the one idle longest. That entry is then either evicted or used to compute the delay
 * until the next pass. The returned delay follows the [NamedTask.runCycle] contract, and a wrong
 * type for [target] fails at the cast.
 */
package app.pool

import app.ui.conversation.i0_2
import q4.b_2
import t4.k
import t4.l_2
import w4.m_2
import java.io.IOException

/**
 * [NamedTask] whose work depends on [kind]: 0 invokes a callback, 1 evicts idle
 * connections from a pool, any other kind writes through [m_2] and reports failures to it.
 */
class PoolCleanupTask(
    name: String,
    val kind: Int,
    val target: Any,
) : NamedTask(name, true) {

    override fun runCycle(): Long {
        when (kind) {
            1 -> {
                val pool = target as l_2
                val now = System.nanoTime()
                var idleCount = 0
                // Starting at Long.MIN_VALUE makes the first idle connection always become the
                // candidate.
                var longestIdleNanos = Long.MIN_VALUE
                var longestIdleConnection: k? = null
                var inUseCount = 0
                for (connection in pool.d) {
                    synchronized(connection) {
                        val activeCount = pool.b(connection, now)
                        if (activeCount > 0) {
                            inUseCount += 1
                        } else {
                            idleCount += 1
                            val idleNanos = now - connection.q
                            if (idleNanos > longestIdleNanos) {
                                longestIdleNanos = idleNanos
                                longestIdleConnection = connection
                            }
                        }
                    }
                }
                val keepAliveNanos = pool.a
                // Evict the longest idle connection once it outlived the keep-alive or too many are idle.
                if (longestIdleNanos >= keepAliveNanos || idleCount > 5) {
                    val connection = longestIdleConnection!!
                    synchronized(connection) {
                        if (connection.p.isNotEmpty()) return 0L
                        // At scan time longestIdleNanos was now minus q, so the sum equals now
                        // only if q has not changed since the scan; otherwise the pass is
                        // abandoned and 0 asks for an immediate rerun.
                        if (connection.q + longestIdleNanos != now) return 0L
                        connection.j = true
                        pool.d.remove(connection)
                    }
                    b_2.c(connection.d!!)
                    // Once the last connection is removed, `pool.b.a()` is called.
                    if (pool.d.isEmpty()) {
                        pool.b.a()
                    }
                    return 0L
                }
                if (idleCount > 0) {
                    // Waits until the longest idle one reaches the keep-alive, e.g. keep-alive
                    // 300s and idle 200s gives a 100s delay.
                    return keepAliveNanos - longestIdleNanos
                }
                if (inUseCount > 0) {
                    return keepAliveNanos
                }
                // Returns -1 only when there are no connections at all, so no further pass is
                // scheduled.
                return -1L
            }
            0 -> {
                val invoke = target as i0_2
                invoke()
                return -1L
            }
            else -> {
                val writer = target as m_2
                try {
                    writer.z.h(2, 0, false)
                } catch (e: IOException) {
                    // An IOException is passed to `writer.a` rather than propagated, and the task
                    // still does not repeat.
                    writer.a(2, 2, e)
                }
                return -1L
            }
        }
    }

    /**
     * Shorthand that always selects kind 1.
     */
    constructor(target: l_2, name: String) : this(name, 1, target)
}
