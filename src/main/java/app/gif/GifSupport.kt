/*
 * Supplies a GIF search picker along with a blocking HTTP fetch and a JSON parser for result
 * lists. GifPicker keeps the query, the list state and a retry counter in remembered state,
 * reloads whenever the query or the counter changes, and asks for more once scrolling nears the
 * end of a ready list. The sheet content receives these holders and the grid state, so the grid
 * and both effects share one scroll position. ShimmerPlaceholder stands in for a page while
 * loading, and GifItem shows one result and reshapes its cell to the loaded image.
 */
package app.gif

import com.message.app.R
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.GifSheetContent
import app.ui.compose.rememberHapticFeedback
import coil3.compose.AsyncImage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

object GifSupport {
    // Parses the "results" array into GifResult entries, skipping items without a preview URL.
    @Throws(JSONException::class)
    fun parseResults(json: String): ArrayList<GifResult> {
        val root = JSONObject(json)
        // getJSONArray throws JSONException when "results" is missing or not an array, and a
        // non-object entry makes getJSONObject below throw too, so one bad item fails the whole
        // parse.
        val array = root.getJSONArray("results")
        val results = ArrayList<GifResult>()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val previewUrl = item.optString("preview").takeIf { it.isNotBlank() } ?: continue
            // optString yields an empty string for a missing key, so {"preview":"p.gif"} gives a
            // fullUrl of "p.gif" and a null title.
            val fullUrl = item.optString("full").takeIf { it.isNotBlank() } ?: previewUrl
            val title = item.optString("title").takeIf { it.isNotBlank() }
            results.add(GifResult(previewUrl = previewUrl, fullUrl = fullUrl, title = title))
        }
        return results
    }

    // Performs a blocking request and returns the status code together with the response body.
    @Throws(IOException::class)
    fun fetchResponse(url: String): Pair<Int, String> {
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            // Connect and read each time out after 5000 ms with a SocketTimeoutException, which is
            // an IOException, and until then the call blocks the calling thread.
            connectTimeout = 5000
            readTimeout = 5000
        }
        return try {
            val code = connection.responseCode
            // Codes of 400 and above read the error stream, which may be null, and the null-safe
            // chain below then turns the body into an empty string.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val body = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            Pair(code, body)
        } finally {
            // Runs even when reading throws, so the connection is released on every path.
            connection.disconnect()
        }
    }

    @Composable
    fun ShimmerPlaceholder() {
        // With reduced motion the alpha stays fixed at 0.6; otherwise it sweeps from 0.35 to 0.9
        // in 650 ms and back, one full cycle every 1300 ms.
        val shimmerAlpha = if (AnimationUtils.isReducedMotion()) {
            0.6f
        } else {
            rememberInfiniteTransition("gifShimmer").animateFloat(
                0.35f,
                0.9f,
                infiniteRepeatable(tween(650, easing = LinearEasing), RepeatMode.Reverse),
                "gifShimmerAlpha"
            ).value
        }
        val columns = StaggeredGridCells.Fixed(2)
        val padding = 8.dp
        val contentPadding = PaddingValues(padding, padding, padding, padding)
        val spacing = 4.dp
        val arrangement = Arrangement.spacedBy(spacing)
        // Cells fill with this color at the shimmer alpha; of the 12 cells, indices 0, 3, 6 and 9
        // are 160 dp tall and the other eight 110 dp.
        val color = MaterialTheme.colorScheme.surfaceVariant
        // The placeholder grid does not scroll: it only stands in for the first page.
        LazyVerticalStaggeredGrid(
            columns, contentPadding = contentPadding, verticalItemSpacing = spacing,
            horizontalArrangement = arrangement, userScrollEnabled = false
        ) {
            // Cells of two heights, so the placeholder looks like a staggered page of GIFs.
            items(12) { index ->
                Box(
                    Modifier.fillMaxWidth().height(if (index % 3 == 0) 160.dp else 110.dp)
                        .clip(RoundedCornerShape(8)).background(color.copy(alpha = shimmerAlpha))
                )
            }
        }
    }

    @Composable
    fun GifItem(result: GifResult, onClick: () -> Unit) {
        // Keyed on the preview URL, so a slot reused for another result starts square again at 1.0
        // until its image loads.
        val aspectRatio = remember(result.previewUrl) { mutableStateOf(1.0f) }
        // A null title falls back to a generic string resource for the content description.
        val description = result.title ?: stringResource(R.string.cd_gif)
        val clipped = Modifier.fillMaxWidth().aspectRatio(aspectRatio.value).clip(RoundedCornerShape(8))
        val clickable = clipped.clickable(onClick = onClick)
        AsyncImage(
            model = result.previewUrl,
            contentDescription = description,
            modifier = clickable,
            // Once loaded, the cell takes the image's own width to height ratio.
            onSuccess = { state ->
                val size = state.painter.intrinsicSize
                if (size.isSpecified && size.height > 0f) {
                    // A 320 by 240 image gives 1.333, so the cell becomes three quarters as tall
                    // as it is wide; the guard above skips unknown sizes and zero heights, which
                    // would divide by zero.
                    aspectRatio.value = size.width / size.height
                }
            },
            contentScale = ContentScale.Crop
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun GifPicker(onDismiss: () -> Unit, onGifSelected: (String) -> Unit) {
        val sheetState = rememberModalBottomSheetState()
        val coroutineScope = rememberCoroutineScope()
        // Query, results and retry count are created once with initial values "", the loading
        // state and 0, and then kept.
        val query = remember { mutableStateOf("") }
        // Holds GifListState.Loading at first; the load-more check acts only once this holds a
        // ReadyState.
        val results = remember { mutableStateOf<Any?>(GifListState.Loading) }
        val retryCount = remember { mutableIntStateOf(0) }
        val gridState = rememberLazyStaggeredGridState()
        val feedback = rememberHapticFeedback()
        // The search restarts, after the loader's debounce, whenever the query text or the retry
        // count changes.
        LaunchedEffect(query.value, retryCount.intValue) {
            // LaunchedEffect cancels the running load when either key changes, so only the load
            // for the latest query and retry count keeps running.
            SuggestionLoader(gridState, query, results).load()
        }
        // More is wanted once the last visible cell is among the last four of a page list that
        // has not reached its end.
        val shouldLoadMore = remember {
            derivedStateOf {
                val ready = results.value as? ReadyState
                val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // With 20 gifs the flag turns true once the last visible index reaches 16; an
                // empty list or one whose end is reached never asks for more.
                ready != null && !ready.endReached && ready.gifs.isNotEmpty() && lastVisible >= ready.gifs.size - 4
            }
        }
        // The load-more block runs each time the flag changes.
        LaunchedEffect(shouldLoadMore.value) {
            // A change of the flag cancels the previous collection and starts a new one over the
            // same state holders.
            SuggestionFilterCollector(shouldLoadMore, results, query).collect()
        }
        ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
            // The sheet gets the same state holders and grid state, so any write it makes to query
            // or retryCount restarts the search effect above.
            GifSheetContent(
                query, gridState, feedback, onGifSelected, coroutineScope, sheetState, onDismiss,
                results, retryCount
            )
        }
    }
}
