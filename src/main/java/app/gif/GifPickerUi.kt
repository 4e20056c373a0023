package app.gif

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.theme2.ThemeDefaults
import coil.compose.SubcomposeAsyncImage

/**
 * Fallback content that fills its parent and centers either the uppercased first character of name
 * or a person icon, both tinted with the pair's onContainer color.
 */
@Composable
internal fun LetterOrPersonAvatar(
    name: String,
    colors: AvatarColorPair,
    size: Dp,
    textStyle: TextStyle,
    contentDescription: String?,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val firstLetter = name.firstOrNull()
        // An empty name, or a first character that is not a letter, such as in "7even" or " Ann",
        // gets the icon, so digits and spaces never become initials.
        if (firstLetter == null || !firstLetter.isLetter()) {
            // The icon is half the tile size, so a 48.dp thumbnail shows a 24.dp icon.
            Icon(
                imageVector = Icons.Default.Person,
                contentDescription = contentDescription,
                modifier = Modifier.size(size / 2),
                tint = colors.onContainer,
            )
        } else {
            Text(
                text = firstLetter.toString().uppercase(),
                style = textStyle,
                color = colors.onContainer,
            )
        }
    }
}

@Composable
internal fun GifThumbnail(
    name: String,
    url: String?,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    size: Dp,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    contentDescription: String? = null,
) {
    val isLocalImage = url != null && !url.isBlank() && url.startsWith("content://", ignoreCase = false)

    val isContentDarkStyle = MaterialTheme.colorScheme.surface.luminance() < 0.5f
    // Keyed on name and scheme darkness, so the pair is recomputed only when either of them
    // changes.
    val avatarPalette = remember(name, isContentDarkStyle) {
        val colorPalette = if (isContentDarkStyle) AvatarColors.darkPairs else AvatarColors.lightPairs
        // Masking the sign bit keeps the index non-negative: a hash of -1 becomes 2147483647, and
        // with eight pairs that gives index 7.
        val hashCode = name.hashCode() and 0x7fffffff
        val index = hashCode % colorPalette.size
        colorPalette[index]
    }

    // Keyed on url, so a new URL clears an earlier failure and gets a fresh load attempt.
    var isFailedToLoadImage by remember(url) { mutableStateOf(false) }
    val is_KF_LoadingImage = isLocalImage && !isFailedToLoadImage

    val currentLookTokens = ThemeDefaults.tertiaryGradient.current

    // The primaryContainer background shows only while a load is still possible; after a failure
    // the palette container matches the letter tile.
    Surface(
        modifier = modifier
            .size(size)
            .clip(ThemeDefaults.cornerShapesFor(currentLookTokens)),
        color = if (is_KF_LoadingImage) MaterialTheme.colorScheme.primaryContainer else avatarPalette.container,
        content = {

            if (url != null) {
                if (is_KF_LoadingImage) {
                    // onError sets the failure flag, and recomposition then leaves this branch for
                    // the plain avatar, while the error slot draws the same avatar until then.
                    // Crop fills the square tile without letterboxing.
                    SubcomposeAsyncImage(
                        model = url,
                        contentDescription = contentDescription ?: "GIF $name",
                        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        onError = { e ->
                            isFailedToLoadImage = true
                        },
                        error = { _ ->
                            LetterOrPersonAvatar(
                                name = name,
                                colors = avatarPalette,
                                size = size,
                                textStyle = textStyle,
                                contentDescription = contentDescription,
                            )
                        },
                        loading = {
                            // Nothing is drawn while the image loads
                            Box(contentAlignment = Alignment.Center) {
                            }
                        },
                        filterQuality = FilterQuality.Low,
                    )
                } else {
                    LetterOrPersonAvatar(
                        name = name,
                        colors = avatarPalette,
                        size = size,
                        textStyle = textStyle,
                        contentDescription = contentDescription,
                    )
                }
            } else {
                LetterOrPersonAvatar(
                    name = name,
                    colors = avatarPalette,
                    size = size,
                    textStyle = textStyle,
                    contentDescription = contentDescription,
                )
            }
        }
    )
}
