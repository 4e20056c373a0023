package app.prefs

/** Snapshot of all appearance-related preferences, read in a single DataStore flow. */
data class AppearanceSettings(
    val themeMode: ThemeMode,
    val dynamicColor: Boolean,
    val oledDark: Boolean,
    val fontScale: FontScale,
    val messageDensity: Density,
    val bubbleShapeStyle: BubbleShape,
    val avatarShapeStyle: AvatarShape,
    val chatWallpaper: String
)
