/*
 * Serves an HTML page and a JSON document from RemoteServicesStub, then runs LinkPreviewFetcher
 * and LinkPreviewParser on them. The parser must prefer og:title over title, decode HTML entities
 * and read single-quoted attributes. It must also resolve the relative og:image against the page
 * URL. fetchHtml must reject the JSON response with an IOException.
 */
package app.update

import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.remote.RemoteServicesStub

@RunWith(RobolectricTestRunner::class)
class LinkPreviewFetchTest {
    private val stub = RemoteServicesStub().start()

    @After
    fun stop() = stub.stop()

    @Test
    fun fetchesPageAndParsesItsPreview(): Unit = runBlocking {
        // Pages are keyed by path; each value pairs a content type with the body.
        stub.pages["news/story"] = "text/html; charset=utf-8" to """<html><head><title>Ignored</title>
            <meta property="og:title" content="Rain &amp; wind &#8211; today">
            <meta name='description' content='Storm ahead'>
            <meta property="og:image" content="/img/storm.png">
            <meta property="og:site_name" content="Daily News"></head><body>…</body></html>"""
        stub.pages["data.json"] = "application/json" to "{}"
        val url = stub.url("news/story")
        val fetcher = LinkPreviewFetcher()

        val preview = LinkPreviewParser.parse(fetcher.fetchHtml(url), url)
        assertEquals(ParsedPreview("Rain & wind – today", "Storm ahead", stub.url("img/storm.png"), "Daily News"), preview)
        // fetchHtml suspends, so it is wrapped in runBlocking inside the lambda; it must throw for
        // the application/json response.
        assertThrows(IOException::class.java) { runBlocking { fetcher.fetchHtml(stub.url("data.json")) } }
    }
}
