/*
 * Draws the GIF picker from state the caller owns. Typing writes query, the retry button bumps
 * retryCount, and results is read by its runtime type to choose the grid, the error or the
 * shimmer. This composable starts no request itself; it only writes those two states. The close
 * button and a picked GIF both go through one close step, which hides the sheet and calls
 * onDismiss only after that.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gif.ErrorState
import app.gif.GifResult
import app.gif.GifSupport
import app.gif.HapticFeedback
import app.gif.ReadyState
import com.message.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The GIF picker sheet's body: the search field with a close button above the shimmer while a
 * query loads, the staggered grid of results (a full-width spinner below it while the next page
 * loads), or the error with a retry button. Picking a GIF hands its full URL to onGifSelected
 * and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GifSheetContent(
    query: MutableState<String>,
    gridState: LazyStaggeredGridState,
    feedback: HapticFeedback,
    onGifSelected: (String) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    results: MutableState<Any?>,
    retryCount: MutableIntState,
) {
    // Hides the sheet first, so it slides away before the caller drops it.
    val close = { coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() } }
    // The fixed 480 dp height keeps the sheet the same size as it switches between shimmer, grid
    // and error.
    Column(modifier = Modifier.fillMaxWidth().height(480.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                placeholder = { Text(stringResource(R.string.gif_search_placeholder)) },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            // Uses the same hide-then-dismiss step as picking a GIF.
            IconButton(onClick = { close() }) {
                Icon(Icons.Default.Close, contentDescription = stringResource(R.string.cd_close_gif_picker))
            }
        }
        // results is untyped: ReadyState and ErrorState have their own branches, and null or any
        // other value shows the shimmer.
        when (val state = results.value) {
            is ReadyState -> LazyVerticalStaggeredGrid(
                StaggeredGridCells.Fixed(2),
                state = gridState,
                contentPadding = PaddingValues(8.dp),
                verticalItemSpacing = 4.dp,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // No key is passed, so GIF cells are identified by position.
                items(state.gifs.size) { index ->
                    val gif = state.gifs[index] as GifResult
                    // On a pick the order is haptic tick, the URL to the caller, then the sheet
                    // hides; onDismiss runs only once the hide finishes.
                    GifSupport.GifItem(gif) {
                        feedback.tick()
                        onGifSelected(gif.fullUrl)
                        close()
                    }
                }
                // appending adds one extra item after the GIFs that spans both columns.
                if (state.appending) {
                    // Full-width loading item below the loaded GIFs
                    item(span = StaggeredGridItemSpan.FullLine) {
                        Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                        }
                    }
                }
            }
            is ErrorState -> Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The error holds a string resource id, which is resolved here.
                Text(stringResource(state.error))
                // A new retry count restarts the search for the same query.
                TextButton(onClick = { retryCount.intValue++ }) { Text(stringResource(R.string.chat_page_text_20)) }
            }
            else -> GifSupport.ShimmerPlaceholder()
        }
    }
}
