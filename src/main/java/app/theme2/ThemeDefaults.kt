/*
 * Supplies fallback theme values: four composition locals whose default factories are
 * DefaultValueProvider instances with distinct integer arguments, a fixed palette of dark greys
 * over a black background, and two functions that map the AvatarShape and Density preferences to a
 * corner shape and a spacing set.
 */
package app.theme2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import app.navigation2.DefaultValueProvider
import app.prefs.AvatarShape
import app.prefs.Density

// Default values
object ThemeDefaults {
    // Composition locals with their default factories
    @JvmField val primaryGradient = compositionLocalOf(defaultFactory = DefaultValueProvider(1))
    val secondaryGradient = compositionLocalOf(defaultFactory = DefaultValueProvider(2))
    val tertiaryGradient = compositionLocalOf(defaultFactory = DefaultValueProvider(3))
    val surfaceGradient = compositionLocalOf(defaultFactory = DefaultValueProvider(4))

    // Default colors
    val backgroundColor = Color.Black
    val primaryColor = Color(0xFF0D0D0D)
    val secondaryColor = Color(0xFF161616)
    val tertiaryColor = Color(0xFF1F1F1F)
    val surfaceColor = Color(0xFF292929)

    fun cornerShapesFor(style: AvatarShape): RoundedCornerShape {
        return when (style) {
            AvatarShape.CIRCLE -> CircleShape
            // An Int passed to CornerSize is a percentage, so corners curve over a quarter of the
            // shorter side, where CircleShape is the 50 percent case.
            AvatarShape.ROUNDED -> RoundedCornerShape(CornerSize(25))
        }
    }

    /** Default density configurations */
    fun spacingFor(density: Density): ColorSpacing {
        return when (density) {
            Density.COMFORTABLE -> ColorSpacing(
                    contentPadding = 12,
                    itemHeight = 48,
                    elementPadding = 8
            )
            // Compact halves contentPadding (12 to 6) and lowers itemHeight by 8 and
            // elementPadding by 2; neither when has an else, so a new enum value must be handled
            // here.
            Density.COMPACT -> ColorSpacing(
                    contentPadding = 6,
                    itemHeight = 40,
                    elementPadding = 6
            )
        }
    }
}
