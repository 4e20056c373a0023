package app.lock

/** Outcome of one app-lock PIN attempt. */
sealed interface PinResult {
    data object Unlocked : PinResult
    data object WrongPin : PinResult
    /** Attempts are refused for [remainingMs] more milliseconds. */
    data class LockedOut(val remainingMs: Long) : PinResult
}
