/*
 * Draws a tappable card for a link preview, showing the peeked cached preview at once and
 * replacing it with the loadPreview result. Nothing is drawn while no preview with a source
 * exists. A tap opens the preview's URL, a long press calls onLongPress, and an optional cropped
 * banner image sits above the site name, title and description.
 */
package app.chat.ui

import com.message.app.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.conversation.SourceHolder
import android.content.Intent
import android.net.Uri
import coil3.compose.AsyncImage

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LinkPreviewCard(
    url: String,
    color: Color,
    loadPreview: suspend (String) -> SourceHolder?,
    peekPreview: (String) -> SourceHolder?,
    onLongPress: () -> Unit,
    modifier: Modifier,
) {
    // Start from the cached preview, then load the full one
    val previewState = remember(url) { mutableStateOf(peekPreview(url)) }
    // Keyed on url, and the loaded value replaces the peeked one even when it is null, which then
    // hides the card.
    LaunchedEffect(url) { previewState.value = loadPreview(url) }
    // Returning early emits no UI, so the card takes no space.
    val preview = previewState.value?.source ?: return
    val context = LocalContext.current
    val siteName = preview.siteName
    // Falls back to the URL so the spoken description always names a site.
    val site = siteName ?: preview.url
    val title = preview.title
    val cardDescription = stringResource(R.string.link_preview_description, title, site)
    val imageUrl = preview.imageUrl
    // Keyed on imageUrl so a new address gets a fresh attempt after an earlier failure.
    val imageFailed = remember(imageUrl) { mutableStateOf(false) }
    val openLabel = stringResource(R.string.link_preview_open)
    // Opens the preview's own URL, not the url parameter, through an ACTION_VIEW intent. The
    // handler is remembered so it keeps its identity across recompositions.
    val openLink = remember(context, preview) { { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(preview.url))) } }
    // Clipping comes before the background so the tint stays inside the rounded corners. The
    // merged semantics make a screen reader announce the whole card once, using cardDescription.
    val cardModifier = modifier
        .fillMaxWidth()
        .widthIn(min = 220.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(color.copy(alpha = 0.08f), RectangleShape)
        .combinedClickable(
            enabled = true,
            onClickLabel = openLabel,
            onLongClick = onLongPress,
            onClick = openLink,
        )
        .semantics(mergeDescendants = true) { contentDescription = cardDescription }
    Column(modifier = cardModifier) {
        // onError sets imageFailed, so the next recomposition drops the image and leaves no empty
        // box.
        if (imageUrl != null && !imageFailed.value) {
            // Ratio 1.91 with cropping: a card 382dp wide gets an image 200dp tall.
            AsyncImage(
                model = preview.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1.91f),
                onError = { imageFailed.value = true },
                contentScale = ContentScale.Crop,
            )
        }
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)) {
            // The site name appears only when known, but the title always shows.
            if (siteName != null) {
                Text(
                    siteName,
                    color = color.copy(alpha = 0.7f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Text(
                title,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
            val description = preview.description
            if (description != null) {
                Text(
                    description,
                    modifier = Modifier.padding(top = 2.dp),
                    color = color.copy(alpha = 0.8f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
