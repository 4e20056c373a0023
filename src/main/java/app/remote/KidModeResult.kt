/*
 * Result of one parent-PIN check, where a lockout reports how long it still lasts.
 */
package app.remote

/** Outcome of one parent-PIN attempt. */
sealed interface KidModeResult {
    data object Unlocked : KidModeResult
    data object WrongPin : KidModeResult
    /** Attempts are refused for [remainingMs] more milliseconds. */
    data class LockedOut(val remainingMs: Long) : KidModeResult
}
