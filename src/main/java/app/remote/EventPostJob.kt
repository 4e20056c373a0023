/*
 * Posts one JSON event to the guardian API with the stored bearer token and maps the outcome for
 * the caller: 2xx is delivered, and 401 saves an unauthorized status and is rejected. A missing
 * token, any other code or an exception asks for a retry.
 */
package app.remote

import android.util.Log
import kotlinx.coroutines.flow.first
import java.net.HttpURLConnection
import java.net.URL

class EventPostJob(
    private val syncClient: SyncClient,
    private val body: String,
) {
    suspend fun run(): EventResult {
        // authToken
        val token = syncClient.appPreferences.authTokenFlow.first() ?: return EventResult.RETRY
        // A null or blank token returns RETRY without a network call.
        if (token.isBlank()) return EventResult.RETRY

        var conn: HttpURLConnection? = null
        return try {
            conn = (URL("${com.message.app.BuildConfig.GUARDIAN_API_URL}/guardian/api/event")
                .openConnection() as HttpURLConnection).apply {
                connectTimeout = 5000
                readTimeout = 5000
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Authorization", "Bearer $token")
                setRequestProperty("Content-Type", "application/json")
            }

            // Writes the body as UTF-8 bytes; use closes the stream before responseCode is read.
            conn.outputStream.use { it.write(body.toByteArray()) }

            when (conn.responseCode) {
                in 200..299 -> EventResult.DELIVERED
                401 -> {
                    Log.w("SyncClient", "Event rejected: HTTP 401")
                    syncClient.saveStatus("unauthorized")
                    EventResult.REJECTED
                }
                else -> {
                    Log.w("SyncClient", "Event post failed: HTTP ${conn.responseCode}")
                    EventResult.RETRY
                }
            }
        } catch (e: Exception) {
            Log.w("SyncClient", "Event post failed: ${e.javaClass.simpleName}")
            EventResult.RETRY
        } finally {
            // Runs on every path; conn is null only if opening the connection threw.
            conn?.disconnect()
        }
    }
}
