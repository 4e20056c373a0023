/*
 * Sync request result; FailedResult keeps the HTTP status code of a failed request.
 */
package app.remote

/**
 * Result of the sync request: the body of a 200 response ([Body]) or the HTTP status otherwise.
 */
sealed interface SyncResult {
    data class FailedResult(val errorCode: Int) : SyncResult
}
