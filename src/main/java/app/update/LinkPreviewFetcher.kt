package app.update

import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches the HTML of a page named in a message, for [LinkPreviewParser].
 */
class LinkPreviewFetcher {
    internal val connectionFactory: (String) -> HttpURLConnection = { url ->
        (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 5000
            readTimeout = 5000
        }
    }

    suspend fun fetchHtml(url: String): String = HtmlPageFetcher(this, url).fetch()

    companion object {
        /** The charset parameter of a Content-Type header. */
        val CHARSET_PATTERN = Regex("charset=([^;]+)", RegexOption.IGNORE_CASE)
    }
}
