package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.prefs.Density

/** The list spacing chosen in settings (app.prefs.Density). */
val LocalListDensity = staticCompositionLocalOf { Density.COMFORTABLE }

class ListDimensions(val verticalPadding: Dp, val avatarSize: Dp)

/** Row padding and avatar size per list density (as app.theme2.ThemeDefaults.spacingFor). */
fun listDimensions(density: Density): ListDimensions = when (density) {
    Density.COMFORTABLE -> ListDimensions(verticalPadding = 12.dp, avatarSize = 48.dp)
    Density.COMPACT -> ListDimensions(verticalPadding = 6.dp, avatarSize = 40.dp)
}

val Typography.conversationNameStyle: TextStyle
    get() = titleMedium
