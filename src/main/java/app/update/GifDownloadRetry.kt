/*
 * Downloads an image by URL and retries after each failure, waiting the delays in retryDelaysMs in
 * order. Cancellation and IllegalArgumentException are rethrown at once and never retried.
 */
package app.update

import android.util.Log
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend fun ImageFetcher.fetch(url: String): FetchedImage {
    var lastFailure: Throwable? = null
    // N delays give N+1 attempts: with two delays, attempts 0, 1 and 2 run, and no wait follows
    // the last failure.
    for (attempt in 0..retryDelaysMs.size) {
        try {
            return downloadImage(url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: Exception) {
            lastFailure = e
            Log.w("GifDownloader", "GIF download attempt ${attempt + 1}/${retryDelaysMs.size + 1} failed", e)
            if (attempt < retryDelaysMs.size) {
                delay(retryDelaysMs[attempt].toLong())
            }
        }
    }
    throw lastFailure ?: IllegalStateException("GIF download failed")
}
