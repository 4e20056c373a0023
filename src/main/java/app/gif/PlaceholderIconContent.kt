/*
 * Draws a fixed icon centered in whatever space it is given, sized by a variant number and tinted
 * with the theme's onPrimaryContainer color.
 */
package app.gif

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Holds the icon and size variant, and calling an instance as a function from composable code
 * draws them.
 */
class PlaceholderIconContent(
    private val icon: ImageVector,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Variant 0 draws the smaller icon, every other variant the larger one
            val iconSize = if (variant == 0) 40.dp else 44.dp
            // Passing null as the content description marks the icon as decorative.
            Icon(
                this@PlaceholderIconContent.icon,
                null,
                Modifier.size(iconSize),
                MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }
}
