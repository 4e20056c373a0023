package app.remote

/**
 * Failed ApiResult outcome, carrying the error code as text.
 */
data class Failed(
    val errorCode: String,
) : ApiResult
