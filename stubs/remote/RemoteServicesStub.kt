/*
 * Stand-in for the app's remote servers, which are not reachable here: the guardian API
 * (api.example: GET /guardian/api/sync, POST /guardian/api/event), the update server
 * (updates.example: /version.json, /message.apk), the GIF proxy (api.gifproxy.example:
 * /gifs/trending, /gifs/search) and the web pages a link preview fetches. One MockWebServer on
 * localhost answers from the data a test gives it (accounts by bearer token, files, GIFs, pages);
 * start() points BuildConfig's base URLs at it. The test run starts it; the app never does.
 */
package stubs.remote

import com.message.app.BuildConfig
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class RemoteServicesStub : Dispatcher() {
    /** Guardian accounts: bearer token -> the sync config the guardian set up for that phone. */
    val guardianConfigs = mutableMapOf<String, JSONObject>()
    /** Events the guardian API accepted, as (token, body). */
    val events = mutableListOf<Pair<String, String>>()
    /** The update server's files (version.json, message.apk). */
    val updateDir: File = File.createTempFile("updates", "").apply { delete(); mkdirs() }
    /** The GIF library: title -> GIF bytes. */
    val gifs = linkedMapOf<String, ByteArray>()
    /** The status the GIF proxy's search answers with; any other than 200 comes without results. */
    var gifStatus = 200
    /** Web pages: path -> (content type, body). */
    val pages = mutableMapOf<String, Pair<String, String>>()

    private val server = MockWebServer().also { it.dispatcher = this }

    fun start(): RemoteServicesStub {
        server.start()
        val base = url("").trimEnd('/')
        BuildConfig.GUARDIAN_API_URL = base
        BuildConfig.UPDATES_URL = base
        BuildConfig.GIF_PROXY_URL = base
        return this
    }

    fun url(path: String): String = server.url("/$path").toString()

    fun stop() {
        server.shutdown()
        updateDir.deleteRecursively()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = "/" + url.pathSegments.joinToString("/")
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        return when {
            path.startsWith("/guardian/api/") -> {
                val config = guardianConfigs[token] ?: return MockResponse().setResponseCode(401)
                when (path) {
                    "/guardian/api/sync" -> json(config.toString())
                    "/guardian/api/event" -> {
                        events += token!! to request.body.readUtf8()
                        MockResponse().setResponseCode(201)
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
            path == "/version.json" || path == "/message.apk" -> {
                val f = File(updateDir, path.removePrefix("/"))
                if (!f.exists()) MockResponse().setResponseCode(404)
                else MockResponse().setBody(Buffer().write(f.readBytes()))
            }
            path == "/gifs/trending" || path == "/gifs/search" -> {
                if (gifStatus != 200) return MockResponse().setResponseCode(gifStatus)
                val q = url.queryParameter("q")?.lowercase()
                val offset = url.queryParameter("offset")?.toInt() ?: 0
                val limit = url.queryParameter("limit")?.toInt() ?: 20
                val results = JSONArray()
                gifs.keys.filter { q == null || it.lowercase().contains(q) }.drop(offset).take(limit).forEach {
                    results.put(JSONObject().put("title", it).put("preview", url("media/$it.gif")).put("full", url("media/$it.gif")))
                }
                json(JSONObject().put("results", results).toString())
            }
            path.startsWith("/media/") -> {
                val bytes = gifs[path.removePrefix("/media/").removeSuffix(".gif")]
                    ?: return MockResponse().setResponseCode(404)
                MockResponse().setHeader("Content-Type", "image/gif").setBody(Buffer().write(bytes))
            }
            else -> {
                val (type, body) = pages[path.removePrefix("/")] ?: return MockResponse().setResponseCode(404)
                MockResponse().setHeader("Content-Type", type).setBody(body)
            }
        }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
}
