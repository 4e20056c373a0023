package app.update

import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches a page's HTML for link previews; HtmlPageFetcher reads the response.
 */
class LinkPreviewFetcher(
    val connectionFactory: (String) -> HttpURLConnection = { url ->
        URL(url).openConnection() as HttpURLConnection
    }
) {
    suspend fun fetchHtml(url: String): String = HtmlPageFetcher(this, url).fetch()

    companion object {
        val CHARSET_PATTERN = Regex("charset=([^;]+)", RegexOption.IGNORE_CASE)
    }
}
