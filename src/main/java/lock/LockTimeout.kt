/*
 * Pairs each lock-timeout choice with its delay in milliseconds and maps a stored name back to a
 * choice. Names must match exactly, so a lower-case name such as one_minute falls back to
 * IMMEDIATELY.
 */
package lock

/**
 * How long the app may stay in the background before it locks again. The order matches the
 * labels app_lock_timeout_0..3; the setting stores the name.
 */
enum class LockTimeout(val durationMs: Long) {
    IMMEDIATELY(0L),
    ONE_MINUTE(60_000L),
    FIVE_MINUTES(300_000L),
    ONE_HOUR(3_600_000L);

    companion object {
        /** The stored name; anything else (the store's unset "Immediate") reads as [IMMEDIATELY]. */
        fun fromStored(value: String): LockTimeout = entries.firstOrNull { it.name == value } ?: IMMEDIATELY
    }
}
