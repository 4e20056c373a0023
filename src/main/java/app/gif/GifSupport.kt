package app.gif

import C.A0_2
import app.common.GifItemRecompose
import app.image.ImageStateListener
import app.ui.GifSheetContent
import app.ui.ShimmerGridContent
import app.render.H4
import app.render.x3_2
import coil3.compose.SingletonAsyncImageKt
import f0.R0_2
import f0.S_2
import f0.Y_2
import f0.a0_2
import f0.e0_2
import f0.o0_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject
import app.presentation.coroutines.r1_2

// The composable functions below take the composer and the changed-flags mask explicitly.
object GifSupport {
    // Parses the "results" array into GifResult entries, skipping items without a preview URL.
    @Throws(JSONException::class)
    fun parseResults(json: String): ArrayList<GifResult> {
        // Throws JSONException when "results" is missing; an empty array yields an empty list.
        val root = JSONObject(json)
        val array = root.getJSONArray("results")
        val results = ArrayList<GifResult>()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // optString gives "" for a missing key, so missing and blank previews are both
            // skipped.
            val previewUrl = item.optString("preview").takeIf { it.isNotBlank() } ?: continue
            // Without a usable "full" URL the preview URL is used, so fullUrl is never blank.
            val fullUrl = item.optString("full").takeIf { it.isNotBlank() } ?: previewUrl
            // A blank title becomes null so callers can fall back to a default description.
            val title = item.optString("title").takeIf { it.isNotBlank() }
            results.add(GifResult(previewUrl = previewUrl, fullUrl = fullUrl, title = title))
        }
        return results
    }

    // Performs a blocking request and returns the status code together with the response body.
    @Throws(IOException::class)
    fun fetchResponse(url: String): v3.i_2<Int, String> {
        // Each call opens its own connection, and it is closed in the finally block.
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            // Both timeouts are 5000 ms, so a stalled server fails with an IOException instead of
            // blocking forever.
            connectTimeout = 5000
            readTimeout = 5000
        }
        return try {
            val code = connection.responseCode
            // Status 400 and above is read from the error stream so the caller still gets the
            // error body.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            // The error stream can be null; the body is then the empty string rather than a
            // failure.
            val body = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            v3.i_2(code, body)
        } finally {
            // Runs whether reading succeeded or threw, so the connection is never left open.
            connection.disconnect()
        }
    }

    fun ShimmerPlaceholder(composer: f0.m_2, changed: Int) {
        val composerImpl = composer as f0.q_2
        composerImpl.W(1880848254)
        // With no changed flags and skipping allowed, the whole body is skipped.
        if (changed == 0 && composerImpl.B()) {
            composerImpl.O()
        } else {
            composerImpl.U(2043984654)
            // Reduced motion pins the alpha at 0.6; otherwise it animates between 0.35 and 0.9.
            val shimmerAlpha = if (AnimationUtils.isReducedMotion(composerImpl)) {
                0.6f
            } else {
                (u.e_2.g(
                    u.e_2.p("gifShimmer", composerImpl, 0),
                    0.35f,
                    0.9f,
                    u.e_2.o(u.e_2.s(650, 0, u.C_2.d, 2), 2, 4),
                    "gifShimmerAlpha",
                    composerImpl,
                    29112,
                    0
                ).g.value as Number).toFloat()
            }
            composerImpl.p(false)
            val columns = G.A_2()
            val padding = 8f
            val contentPadding = A0_2(padding, padding, padding, padding)
            val spacing = 4f
            val arrangement: C.k = C.n_2.g(spacing)
            composerImpl.U(2044012064)
            val alphaChanged = composerImpl.c(shimmerAlpha)
            var content = composerImpl.K()
            // The grid content is rebuilt only when the alpha changed or nothing is cached yet.
            if (alphaChanged || content === f0.l_2.a) {
                content = ShimmerGridContent(1, shimmerAlpha)
                composerImpl.e0(content)
            }
            val gridContent = content as J3.c_2
            composerImpl.p(false)
            t1.d_2.c(
                columns, null, null, contentPadding, false, spacing, arrangement, null, false,
                gridContent, composerImpl, 102435840, 150
            )
        }
        // Registers a callback so this function can be re-run later with the same changed mask.
        val scope: o0_2? = composerImpl.t()
        if (scope != null) {
            scope.d = ShimmerRecompose(changed)
        }
    }

    fun GifItem(result: GifResult, onClick: J3.a_2, composer: f0.m_2, changed: Int) {
        val composerImpl = composer as f0.q_2
        composerImpl.W(-921394544)
        // Each parameter gets a two-bit field: 4 means it differs from last time, 2 means it is
        // the same.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.f(result)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.h(onClick)) 32 else 16)
        }
        // 0x13 keeps bit 1 and the "same" bits of both parameters. Example: result same (2) plus
        // onClick same (16) gives 18, so the body is skipped.
        if ((dirty and 0x13) == 18 && composerImpl.B()) {
            composerImpl.O()
        } else {
            val previewUrl = result.previewUrl
            composerImpl.U(630973968)
            val urlChanged = composerImpl.f(previewUrl)
            var ratioState = composerImpl.K()
            val empty = f0.l_2.a
            // The ratio resets to 1.0 whenever previewUrl changes, so a new image never inherits
            // the old ratio.
            if (urlChanged || ratioState === empty) {
                ratioState = f0.d_2.M(1.0f, S_2.i)
                composerImpl.e0(ratioState)
            }
            val aspectRatio = ratioState as a0_2
            composerImpl.p(false)
            composerImpl.U(630976317)
            val title = result.title
            // With a null title, the description is a string resource.
            val description = title ?: P1.L_2.d0(composerImpl, 2131820760)
            composerImpl.p(false)
            val clipped: r0.q_2 = r1_2.c(
                androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.c_2.e(r0.n_2.d, 1.0f),
                    (aspectRatio.value as Number).toFloat()
                ),
                K.f_2.a(8)
            )
            composerImpl.U(630993550)
            // 0x70 isolates the onClick field; 32 means onClick was reported as changed.
            val onClickChanged = (dirty and 0x70) == 32
            var clickHandler = composerImpl.K()
            if (onClickChanged || clickHandler === empty) {
                clickHandler = coil3.network.okhttp.a_2(onClick, 11)
                composerImpl.e0(clickHandler)
            }
            val handleClick = clickHandler as J3.a_2
            composerImpl.p(false)
            val clickable: r0.q_2 = androidx.compose.foundation.a_2.f(clipped, false, null, null, handleClick, 7)
            val contentScale: O0.N_2 = O0.i_2.a
            composerImpl.U(630982033)
            val ratioChanged = composerImpl.f(aspectRatio)
            var stateListener = composerImpl.K()
            // The listener holds the ratio state and is rebuilt only when that state object
            // changes.
            if (ratioChanged || stateListener === empty) {
                stateListener = ImageStateListener(aspectRatio, 9)
                composerImpl.e0(stateListener)
            }
            val onState = stateListener as J3.c_2
            composerImpl.p(false)
            SingletonAsyncImageKt.AsyncImage_x1rPTaM(
                result.previewUrl, description, clickable, null, null, null, null, onState, null, null,
                contentScale, 0.0f, null, 0, false, composerImpl, 0, 6, 31608
            )
        }
        val scope: o0_2? = composerImpl.t()
        if (scope != null) {
            scope.d = GifItemRecompose(result, changed, 1, onClick)
        }
    }

    fun GifPicker(changed: Int, onDismiss: J3.a_2, onGifSelected: J3.c_2, composer: f0.m_2) {
        val composerImpl = composer as f0.q_2
        composerImpl.W(491983487)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.h(onDismiss)) 4 else 2) or changed
        } else {
            changed
        }
        // Same two-bit flags as GifItem: the low field is onDismiss and 0x30 is onGifSelected.
        dirty = if ((changed and 0x30) == 0) dirty or (if (composerImpl.h(onGifSelected)) 32 else 16) else dirty
        // Skipped only when both callbacks are reported unchanged and skipping is allowed.
        if ((dirty and 0x13) == 18 && composerImpl.B()) {
            composerImpl.O()
        } else {
            val sheetState: H4 = x3_2.f(0, 3, composerImpl, false)
            val cachedScope = composerImpl.K()
            val empty = f0.l_2.a
            // The coroutine scope is created only on first composition and reused afterwards.
            val coroutineScope: d4.c_2 = ((if (cachedScope === empty) {
                Y.b_2.c(f0.d_2.z(composerImpl), composerImpl)
            } else {
                cachedScope
            }) as f0.y_2).d
            composerImpl.U(-1005857891)
            var queryState = composerImpl.K()
            val policy: S_2 = S_2.i
            // Query, results and retry count are created once with initial values "", the empty
            // list and 0, and then kept.
            if (queryState === empty) {
                queryState = f0.d_2.M("", policy)
                composerImpl.e0(queryState)
            }
            val query = queryState as a0_2
            var resultsState = Y.b_2.f(composerImpl, false, -1005856163)
            if (resultsState === empty) {
                resultsState = f0.d_2.M(EmptyResults.list, policy)
                composerImpl.e0(resultsState)
            }
            val results = resultsState as a0_2
            var retryState = Y.b_2.f(composerImpl, false, -1005853441)
            if (retryState === empty) {
                retryState = f0.d_2.L(0)
                composerImpl.e0(retryState)
            }
            val retryCount = retryState as Y_2
            composerImpl.p(false)
            val gridState: G.z_2 = P1.L_2.R(composerImpl)
            val feedback: GifPickerFeedback = B2.d_2.S(composerImpl)
            val queryValue = query.value as String
            val retryValue: Int = (retryCount as e0_2).h()
            composerImpl.U(-1005834145)
            val gridChanged = composerImpl.h(gridState)
            var searchEffect = composerImpl.K()
            // The search block is rebuilt only when the grid state changes. Query and results are
            // stable state objects, so keeping them in the block is enough.
            if (gridChanged || searchEffect === empty) {
                searchEffect = GifSearchEffect(gridState, query, results, null)
                composerImpl.e0(searchEffect)
            }
            val searchBlock = searchEffect as J3.e_2
            composerImpl.p(false)
            // The query text and retry count are passed together with the search block.
            f0.d_2.g(queryValue, retryValue, searchBlock, composerImpl)
            composerImpl.U(-1005818594)
            var loadMoreState = composerImpl.K()
            // The load-more flag is derived from the grid state and results and is created once.
            if (loadMoreState === empty) {
                loadMoreState = f0.d_2.D(coil3.d_2(12, gridState, results))
                composerImpl.e0(loadMoreState)
            }
            val shouldLoadMore = loadMoreState as R0_2
            composerImpl.p(false)
            val shouldLoadMoreValue = shouldLoadMore.value as Boolean
            composerImpl.U(-1005804929)
            var loadMoreEffect = composerImpl.K()
            if (loadMoreEffect === empty) {
                loadMoreEffect = GifLoadMoreEffect(shouldLoadMore, results, query, null)
                composerImpl.e0(loadMoreEffect)
            }
            val loadMoreBlock = loadMoreEffect as J3.e_2
            composerImpl.p(false)
            // The load-more block is passed together with the current flag value.
            f0.d_2.f(loadMoreBlock, composerImpl, shouldLoadMoreValue)
            x3_2.a(
                onDismiss, null, sheetState, 0.0f, null, 0L, 0L, 0.0f, 0L, null, null, null,
                n0.f_2.b(
                    -927798526,
                    GifSheetContent(
                        query, gridState, feedback, onGifSelected, coroutineScope, sheetState, onDismiss,
                        results, retryCount
                    ),
                    composerImpl
                ),
                composerImpl, dirty and 0xe, 384
            )
        }
        val scope: o0_2? = composerImpl.t()
        if (scope != null) {
            scope.d = GifPickerRecompose(onDismiss, onGifSelected, changed)
        }
    }
}
