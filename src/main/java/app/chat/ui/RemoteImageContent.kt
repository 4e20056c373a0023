/*
 * Shows an image from a URL full-screen on a black backdrop, loaded through Coil with a disk-cache
 * policy taken from the current cacheDuration value. Tapping the content sets showGifPicker to
 * false.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.message.app.R

private class RemoteImageContent(
    private val showGifPicker: MutableState<Boolean>,
    private val imageUrl: String,
    private val cacheDuration: State<Long>
) {

    @Composable
    operator fun invoke() {
        // The image sits inside this clickable box, so a tap anywhere, on the image or on the
        // backdrop, clears showGifPicker.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color.Black)
                .clickable { showGifPicker.value = false },
            contentAlignment = Alignment.Center
        ) {
            // Reading cacheDuration.value during composition means a change to it recomposes this
            // content and builds a new request with the policy that cacheDurationPolicy returns.
            // Crop fills the screen and cuts off edges when the aspect ratios differ.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(Uri.parse(imageUrl))
                    .diskCachePolicy(cacheDurationPolicy(cacheDuration.value))
                    .build(),
                contentDescription = stringResource(R.string.sample_gif_label),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
