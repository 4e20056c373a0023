package app.remote

/**
 * Failed SyncOutcome outcome, carrying the error code as text.
 */
data class Failed(
    val errorCode: String,
) : SyncOutcome
