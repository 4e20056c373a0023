package app.pool

abstract class NamedTask(
    val name: String,
    val daemon: Boolean,
) {
    var nextRunNanos: Long = -1L

    var owner: app.pool.CollectionCheckContinuation? = null

    /**
     * @return delay before the next run in nanoseconds, or -1 if the task should
     *   not run again.
     */
    abstract fun runCycle(): Long

    /**
     * The method is final, so the name always identifies the task.
     */
    final override fun toString(): String = name
}
