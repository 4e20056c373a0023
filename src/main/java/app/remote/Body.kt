/*
 * A SyncResult variant carrying a single body string.
 */
package app.remote

data class Body(
    val body: String,
) : SyncResult
