/*
 * Serves a GIF from RemoteServicesStub and checks that ImageFetcher downloads it whole and reports
 * the image/gif MIME type. The payload is the GIF89a header followed by 3000 bytes, each its own
 * index wrapping every 256. Any truncated or altered body would therefore fail the array
 * comparison.
 */
package app.update

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.remote.RemoteServicesStub

@RunWith(RobolectricTestRunner::class)
class GifDownloadTest {
    private val stub = RemoteServicesStub().start()

    @After
    fun stop() = stub.stop()

    @Test
    fun downloadsTheGifToSend() = runBlocking {
        val gif = "GIF89a".toByteArray() + ByteArray(3_000) { it.toByte() }
        stub.gifs["dancing cat"] = gif
        val image = ImageFetcher().fetch(stub.url("media/dancing cat.gif"))
        assertEquals("image/gif", image.mimeType)
        assertArrayEquals(gif, image.bytes)
    }
}
