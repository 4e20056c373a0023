/*
 * Downloads a page through the LinkPreviewFetcher's connection factory and returns its body as
 * text. It throws IOException for non-2xx statuses and for content types other than HTML or XHTML.
 * The connection is disconnected on success and on failure alike.
 */
package app.update

class HtmlPageFetcher(private val fetcher: LinkPreviewFetcher, private val url: String) {
    suspend fun fetch(): String {
        val connection = fetcher.connectionFactory(url)
        return try {
            val status = connection.responseCode
            if (status !in 200..299) throw java.io.IOException("HTTP $status for link preview")

            val contentType = connection.contentType.orEmpty()
            if (!contentType.startsWith("text/html", ignoreCase = true)
                && !contentType.startsWith("application/xhtml+xml", ignoreCase = true)
            ) throw java.io.IOException("Not HTML: $contentType")

            // Read at most 256 KiB of the page.
            val buffer = java.io.ByteArrayOutputStream()
            connection.inputStream.use { stream ->
                val chunk = ByteArray(8192)
                // Reading stops at 262,144 bytes and the rest of the page is dropped without
                // error. Each read asks only for the bytes that remain: at 258,048 bytes it asks
                // for at most 4,096.
                while (buffer.size() < 262_144) {
                    val read = stream.read(
                        chunk,
                        0,
                        minOf(8192, 262_144 - buffer.size())
                    )
                    if (read == -1) break
                    buffer.write(chunk, 0, read)
                }
            }
            val rawBytes = buffer.toByteArray()

            val charsetName = LinkPreviewFetcher.CHARSET_PATTERN
                .find(contentType)?.groupValues?.get(1)?.trim(' ', '"', '\'')
            // A missing, blank or unrecognised charset name falls back to UTF-8 instead of
            // failing.
            val charset = try {
                if (charsetName.isNullOrBlank()) Charsets.UTF_8
                else java.nio.charset.Charset.forName(charsetName)
            } catch (_: Exception) {
                Charsets.UTF_8
            }
            String(rawBytes, charset)
        } finally {
            connection.disconnect()
        }
    }
}
