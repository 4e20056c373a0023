package app.theme2

/** Five ARGB stops of a preset's background gradient, top to bottom. */
data class ColorGradient(val color1: Long, val color2: Long, val color3: Long, val color4: Long, val color5: Long)

/** A named chat background: display name and one gradient per light/dark mode. */
data class ThemePreset(
    val name: String,
    val displayNameResId: Int,
    val lightTheme: ColorGradient,
    val darkTheme: ColorGradient,
)
