/*
 * Shows one chat image full screen with pinch zoom, panning, double-tap zoom, drag-to-dismiss,
 * sharing and saving to the gallery. FullscreenContent keeps zoom and pan in two Animatables. The
 * gesture handlers snap or animate them, and the image's graphicsLayer reads them. maxOffset
 * clamps every pan against the container size measured by onSizeChanged. Load and error flags are
 * keyed on the URL, so a new image starts over in the loading state. Saving runs saveToGallery on
 * the IO dispatcher and reports its Boolean result in a snackbar, and sharing hands the URI to a
 * chooser through shareImage.
 */
package app.chat.ui

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R
import app.media.diskCachePolicyFor
import app.ui.motion.rememberReduceMotion as isReducedMotion
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * onDismiss is invoked by a back press, by the close button and by a far enough vertical drag
 * while unzoomed; the viewer never hides itself.
 */
@Composable
fun FullscreenContent(
    imageUrl: String,
    messageId: Long,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val snackbarHostState = remember { SnackbarHostState() }
    val reducedMotion = isReducedMotion()

    // A scale of 1 means fitted, and the gesture handling never lets it drop below 1.
    val scale = remember { Animatable(1f) }
    // Translation in pixels applied on top of the scale; Offset.VectorConverter lets both axes
    // animate together.
    val offset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
    // Latest measured container width and height, stored as an Offset, which maxOffset reads to
    // bound panning.
    val containerSize = remember { mutableStateOf(Offset.Zero) }
    // Keyed on imageUrl so that switching images resets these flags instead of keeping the
    // previous image's result.
    val isLoading = remember(imageUrl) { mutableStateOf(true) }
    val isError = remember(imageUrl) { mutableStateOf(false) }
    val showProgress = remember(imageUrl) { mutableStateOf(false) }

    // Mirrors isLoading into showProgress; the effect restarts whenever loading changes or a new
    // URL arrives.
    LaunchedEffect(imageUrl, isLoading.value) {
        showProgress.value = isLoading.value
    }

    // Drag distance beyond which a release dismisses; at density 2 this is 280 px.
    val dismissDistancePx = with(density) { 140.dp.toPx() }

    BackHandler(onBack = onDismiss)

    // Dragging the unzoomed image vertically fades the background towards dismissal
    val dismissProgress = if (scale.value <= 1f) {
        (abs(offset.value.y) / dismissDistancePx).coerceIn(0f, 1f)
    } else {
        // While zoomed, a vertical offset is panning rather than a dismiss drag, so the background
        // does not fade.
        0f
    }

    // Background alpha runs from 1 down to 0.6; for example, a 140 px drag at density 2 gives
    // progress 0.5 and alpha 0.8.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 1f - dismissProgress * 0.4f))
            .onSizeChanged {
                // Until the first measurement this stays zero, so maxOffset clamps any zoomed pan
                // to no movement.
                containerSize.value = Offset(it.width.toFloat(), it.height.toFloat())
            }
            .pointerInput(Unit) {
                // Double tap toggles between 1x and 2x and always recenters: from 1.5x it goes
                // back to 1x, and from 1x it goes to 2x.
                detectTapGestures(
                    onDoubleTap = {
                        scope.launch {
                            val targetScale = if (scale.value > 1f) 1f else 2f
                            // With reduced motion both values jump; otherwise the scale animates
                            // in a child coroutine so it runs alongside the offset animation.
                            if (reducedMotion) {
                                scale.snapTo(targetScale)
                                offset.snapTo(Offset.Zero)
                            } else {
                                launch { scale.animateTo(targetScale) }
                                offset.animateTo(Offset.Zero)
                            }
                        }
                    },
                )
            }
            .pointerInput(Unit) {
                // Each gesture follows pinch and pan until every pointer lifts, then chooses
                // between dismissing and springing back.
                awaitEachGesture {
                    // requireUnconsumed = false lets the gesture start even when another handler
                    // has already consumed the down event.
                    awaitFirstDown(requireUnconsumed = false)
                    do {
                        val event = awaitPointerEvent()
                        val zoom = event.calculateZoom()
                        val pan = event.calculatePan()
                        if (zoom != 1f || pan != Offset.Zero) {
                            // Zoom multiplies the current scale, so 2x pinched by 1.5 becomes 3x;
                            // maxOf stops pinching in from shrinking the image below fit size.
                            val newScale = maxOf(1f, scale.value * zoom)
                            // The clamp uses the new scale, so the offset bounds match the zoom
                            // applied in the same step.
                            val newOffset = maxOffset(containerSize, offset.value + pan, newScale)
                            // The awaitEachGesture scope only allows its own suspending calls, so
                            // the snaps are launched on the composition scope instead.
                            scope.launch {
                                scale.snapTo(newScale)
                                offset.snapTo(newOffset)
                            }
                            // Consuming moved pointers stops outer handlers from also reacting to
                            // this drag.
                            event.changes.forEach { if (it.positionChanged()) it.consume() }
                        }
                    } while (event.changes.any { it.pressed })

                    // Released while unzoomed: dismiss when dragged far enough, else spring back
                    if (scale.value <= 1f) {
                        // Only the vertical component counts here, since maxOffset keeps x at 0
                        // while unzoomed.
                        if (abs(offset.value.y) > dismissDistancePx) {
                            onDismiss()
                        } else {
                            scope.launch {
                                if (reducedMotion) {
                                    offset.snapTo(Offset.Zero)
                                } else {
                                    offset.animateTo(Offset.Zero)
                                }
                            }
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // On failure the image is replaced by an icon and a message, and the share and save
        // buttons are hidden as well.
        if (isError.value) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Outlined.BrokenImage,
                    contentDescription = null,
                    tint = Color.White.copy(alpha = 0.8f),
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(R.string.image_load_failed),
                    color = Color.White.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        } else {
            // placeholderMemoryCacheKey lets Coil show the bitmap held in its memory cache under
            // that key while this request loads.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(Uri.parse(imageUrl))
                .diskCachePolicy(diskCachePolicyFor(messageId))
                .placeholderMemoryCacheKey("$imageUrl#0")
                .build()
            // onSuccess and onError both clear isLoading, which in turn hides the progress
            // indicator through the effect above.
            AsyncImage(
                model = imageRequest,
                contentDescription = stringResource(R.string.image_content_description),
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Setting these in the draw layer changes zoom and pan without a relayout.
                        scaleX = scale.value
                        scaleY = scale.value
                        translationX = offset.value.x
                        translationY = offset.value.y
                    },
                onSuccess = {
                    isLoading.value = false
                },
                onError = {
                    isLoading.value = false
                    isError.value = true
                },
                contentScale = ContentScale.Fit,
            )
            // Drawn over the image while it is still loading.
            if (showProgress.value) {
                CircularProgressIndicator(color = Color.White)
            }
        }

        // Top bar overlaid on the image and padded below the status bar.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onDismiss,
            ) {
                Icon(Icons.Outlined.Close, contentDescription = "Close", tint = Color.White)
            }

            // Pushes share and save to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            if (!isError.value) {
                IconButton(
                    onClick = {
                        shareImage(context, imageUrl)
                    },
                ) {
                    Icon(Icons.Outlined.Share, contentDescription = "Share", tint = Color.White)
                }

                IconButton(
                    onClick = {
                        scope.launch {
                            // The resolver and stream work runs on the IO dispatcher, and the
                            // snackbar is then shown from the launching scope.
                            val saved = withContext(Dispatchers.IO) {
                                saveToGallery(context, imageUrl)
                            }
                            snackbarHostState.showSnackbar(
                                if (saved) "Saved to gallery" else "Save failed"
                            )
                        }
                    },
                ) {
                    Icon(Icons.Outlined.Download, contentDescription = "Save", tint = Color.White)
                }
            }
        }

        // Placed at the bottom above the navigation bar so the save result stays visible.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
        )
    }
}

// Keeps a zoomed image inside its container; unzoomed it may only move vertically
fun maxOffset(containerSize: MutableState<Offset>, offset: Offset, scaleValue: Float): Offset {
    // Unzoomed, x is zeroed and y is left free so the vertical drag-to-dismiss can move the image.
    return if (scaleValue <= 1f) {
        Offset(0f, offset.y)
    } else {
        // Scaling by s about the center overflows each side by size*(s-1)/2; for example, a
        // 1000x2000 container at 2x allows x within ±500 and y within ±1000.
        val extra = scaleValue - 1f
        val maxX = containerSize.value.x * extra / 2f
        val maxY = containerSize.value.y * extra / 2f
        Offset(
            x = offset.x.coerceIn(-maxX, maxX),
            y = offset.y.coerceIn(-maxY, maxY)
        )
    }
}

/**
 * Copies the content at imageUri into a new MediaStore image entry and returns true on success. It
 * returns false on a null insert, on a stream that cannot be opened, or on any exception, which is
 * also logged.
 */
fun saveToGallery(context: Context, imageUri: String): Boolean {
    return try {
        val requestUri = Uri.parse(imageUri)
        val contentResolver = context.contentResolver
        // Falls back to JPEG when the resolver cannot report a type; "image/png", for example,
        // yields a name like message_<millis>.png.
        val mimeType = contentResolver.getType(requestUri) ?: "image/jpeg"
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(mimeType) ?: "jpg"
        val fileName = "message_${System.currentTimeMillis()}.$extension"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 29 api
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/Message"
                )
                // IS_PENDING 1 keeps the entry hidden from other apps until it is cleared after
                // the copy.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val destinationUri = contentResolver
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        if (destinationUri == null) return false
        val outputStream = contentResolver.openOutputStream(destinationUri)
            ?: return false

        // use closes the output stream even when the early return inside fires because the input
        // cannot be opened.
        outputStream.use { output ->
            val inputStream = contentResolver.openInputStream(requestUri)
                ?: return false
            inputStream.use { input ->
                input.copyTo(output)
            }
        }
        // Clears the pending flag so the finished image becomes visible; on older versions no flag
        // was set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(destinationUri, contentValues, null, null)
        }
        true
    } catch (exception: Exception) {
        Log.e("FullscreenViewer", "Save to gallery failed", exception)
        false
    }
}

fun shareImage(context: Context, imageUri: String) {
    val keepOnDestUri = Uri.parse(imageUri)
    val mimeType =
        context.contentResolver.getType(keepOnDestUri)
            ?: "image/*"
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_STREAM, keepOnDestUri)
        // Let the receiving app read the shared image
        clipData = ClipData.newRawUri(null, keepOnDestUri)
        // The read grant covers the URIs in the intent's clip data, which is why newRawUri is set
        // above.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // A null title lets the system use its default chooser title.
    context.startActivity(Intent.createChooser(shareIntent, null))
}
