package app.update

import android.util.Log
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend fun ImageFetcher.fetchWithRetry(url: String): ByteArray {
    var lastFailure: Throwable? = null
    // Inclusive range gives one first try plus one per delay, e.g. three delays make four
    // attempts.
    for (attempt in 0..retryDelays.size) {
        try {
            return fetch(url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: Exception) {
            lastFailure = e
            Log.w("GifDownloader", "GIF download attempt ${attempt + 1}/${retryDelays.size + 1} failed", e)
            // No delay after the final attempt.
            if (attempt < retryDelays.size) {
                delay(retryDelays[attempt].toLong())
            }
        }
    }
    throw lastFailure ?: IllegalStateException("GIF download failed")
}
