/*
 * Downloads an image over HttpURLConnection into memory and pairs the bytes with a content type.
 * Anything over 1,000,000 bytes is rejected with IllegalArgumentException.
 */
package app.update

import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageFetcher {
    internal val connectionFactory: (String) -> HttpURLConnection = { url ->
        (URL(url).openConnection() as HttpURLConnection).apply {
            // Connecting and each read both give up after 20 seconds.
            connectTimeout = 20_000
            readTimeout = 20_000
        }
    }

    internal val retryDelaysMs: List<Long> = RETRY_DELAYS_MS

    fun downloadImage(mediaUrl: String): FetchedImage {
        val connection = connectionFactory(mediaUrl)

        try {
            // Falls back to image/gif when the header is missing or lacks the case-sensitive
            // prefix image/.
            val contentType = connection.contentType
                ?.takeIf { it.startsWith("image/") }
                ?: "image/gif"

            // Advisory only — not every server sends it, so the streaming cap below is the real guard.
            if (connection.contentLength > MAX_GIF_BYTES) {
                throw IllegalArgumentException("GIF is too large to send over MMS — try another one")
            }

            val bytes = ByteArrayOutputStream()
            connection.inputStream.use { stream ->
                val buffer = ByteArray(BUFFER_SIZE)
                var total = 0
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) break
                    total += read
                    // The running total is checked before writing, so exactly 1,000,000 bytes
                    // pass, but 1,000,001 bytes throw and nothing is returned.
                    if (total > MAX_GIF_BYTES) {
                        throw IllegalArgumentException("GIF is too large to send over MMS — try another one")
                    }
                    bytes.write(buffer, 0, read)
                }
            }
            return FetchedImage(contentType, bytes.toByteArray())
        } finally {
            // Runs on success and after either size error.
            connection.disconnect()
        }
    }

    companion object {
        private val RETRY_DELAYS_MS = listOf(1_000L, 3_000L)
        private const val MAX_GIF_BYTES = 1_000_000
        private const val BUFFER_SIZE = 8192
    }
}
