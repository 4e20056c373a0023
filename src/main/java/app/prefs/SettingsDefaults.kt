/*
 * Reads appearance values out of one Preferences snapshot, so a caller that needs several settings
 * gets them all from the same state. Each accessor looks up its key and returns a fixed default
 * when the key is absent. Enum settings go through toEnumOrDefault, which also returns the default
 * when the stored name matches no constant. For example, a stored font_scale of "HUGE" gives
 * MEDIUM.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Reads the appearance settings out of one Preferences snapshot with the same defaults as
 * SettingsStore's single-setting flows. Key names must match SettingsStore's keys.
 */
internal object SettingsDefaults {
    /**
     * A key name that differs from the one SettingsStore writes always reads as unset, so the
     * setting silently shows its default.
     */
    private val themeModeKey = stringPreferencesKey("theme_mode")
    private val dynamicColorKey = booleanPreferencesKey("dynamic_color")
    private val oledDarkKey = booleanPreferencesKey("oled_dark")
    private val fontScaleKey = stringPreferencesKey("font_scale")
    private val messageDensityKey = stringPreferencesKey("message_density")
    private val bubbleShapeKey = stringPreferencesKey("bubble_shape")
    private val avatarShapeKey = stringPreferencesKey("avatar_shape")
    private val chatWallpaperKey = stringPreferencesKey("chat_wallpaper")

    fun themeMode(p: Preferences): ThemeMode = p[themeModeKey].toEnumOrDefault(ThemeMode.SYSTEM)
    fun dynamicColor(p: Preferences): Boolean = p[dynamicColorKey] ?: false
    fun oledDark(p: Preferences): Boolean = p[oledDarkKey] ?: false
    fun fontScale(p: Preferences): FontScale = p[fontScaleKey].toEnumOrDefault(FontScale.MEDIUM)
    fun messageDensity(p: Preferences): Density = p[messageDensityKey].toEnumOrDefault(Density.COMFORTABLE)
    fun bubbleShape(p: Preferences): BubbleShape = p[bubbleShapeKey].toEnumOrDefault(BubbleShape.ROUNDED)
    fun avatarShape(p: Preferences): AvatarShape = p[avatarShapeKey].toEnumOrDefault(AvatarShape.CIRCLE)
    /**
     * The wallpaper is a free string rather than an enum. Any stored value passes through
     * unchecked, and an absent key gives "none".
     */
    fun chatWallpaper(p: Preferences): String = p[chatWallpaperKey] ?: "none"
}

/** The constant stored under this name, or [default] when unset or unknown. */
internal inline fun <reified T : Enum<T>> String?.toEnumOrDefault(default: T): T =
    enumValues<T>().find { it.name == this } ?: default
