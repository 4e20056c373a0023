/*
 * Fetches version.json from the updates URL with five-second timeouts and parses it through
 * UpdateChecker.parseVersionInfo. Non-200 responses give null. Any exception is logged and also
 * gives null, and an opened connection is disconnected in every case.
 */
package app.update

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

class VersionFetcher(private val checker: UpdateChecker) {
    suspend operator fun invoke(): VersionInfo? = try {
        val conn = URL("${com.message.app.BuildConfig.UPDATES_URL}/version.json").openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        try {
            if (conn.responseCode == 200) {
                val text = conn.inputStream.bufferedReader().readText()
                UpdateChecker.parseVersionInfo(text)
            } else null
        } finally {
            conn.disconnect()
        }
    } catch (e: Exception) {
        Log.e("UpdateChecker", "Version fetch failed", e)
        null
    }
}
