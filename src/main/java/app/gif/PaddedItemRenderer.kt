/*
 * Draws one placeholder tile for a grid item: a full-width box whose aspect ratio depends on the
 * item's index, clipped to rounded corners and filled with the theme's base colour, whose alpha
 * comes from the constructor value.
 */
package app.gif

import G.g_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.render.LocalThemeColors
import app.render.ThemeColors

class PaddedItemRenderer(
    private val padding: Float
) {
    @Composable
    fun renderItem(scope: g_2, index: Int) {
        // The colour comes from a composition local, so the tile follows whichever theme is
        // provided above this call.
        val themeColors: ThemeColors = LocalThemeColors.current
        // Every third item is taller, the others wider.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .aspectRatio(if (index % 3 == 0) 0.8f else 1.3f)
                .clip(RoundedCornerShape(8))
                .background(themeColors.baseColor.copy(alpha = padding), RectangleShape),
        )
    }
}
