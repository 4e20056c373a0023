package app.remote

/**
 * Failed SyncOutcome, carrying the stored status (e.g. "unauthorized") as the error code.
 */
data class Failed(
    val errorCode: String,
) : SyncOutcome
