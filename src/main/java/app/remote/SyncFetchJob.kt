/*
 * Runs one sync: it reads the token, fetches the remote config through SyncClient, then hands the
 * body to parseConfig. Each failure is saved as a status and returned.
 */
package app.remote

import android.util.Log
import kotlinx.coroutines.flow.first

class SyncFetchJob(private val syncClient: SyncClient) {

    suspend fun run(): SyncOutcome {
        val token = syncClient.appPreferences.authTokenFlow.first()
        if (token.isNullOrBlank()) return NoSyncToken

        // failures while fetching or saving a rejection status count as network failures
        val body = try {
            when (val result = syncClient.fetchRemote(token)) {
                is Body -> result.body
                is SyncResult.FailedResult -> {
                    Log.w("SyncClient", "Sync rejected: HTTP ${result.errorCode}")
                    // A 401 saves unauthorized; any other non-200 code saves server.
                    return syncClient.saveStatus(
                        if (result.errorCode == 401) "unauthorized" else "server"
                    )
                }
            }
        } catch (e: Exception) {
            Log.w("SyncClient", "Sync fetch failed: ${e.javaClass.simpleName}")
            return syncClient.saveStatus("network")
        }

        // Only a 200 body reaches parsing, which validates it and may apply it.
        return syncClient.parseConfig(body)
    }
}
