/*
 * Holds a fixed list of seven named presets, each pairing a string resource for its display name
 * with a light and a dark ColorGradient. Every gradient is built by createGradient from three
 * palette colors, with a mode-dependent end color placed between them, so each one has five stops.
 * Light variants take pale tints that grow lighter from first to third color, while dark variants
 * start from a deeper accent and end near black. findPreset is the lookup path: it maps a stored
 * name string back to its preset. createGradient reads no state, so calling it while this list is
 * initialized needs no particular order.
 */
package app.theme2

import com.message.app.R

// Predefined themes with gradients
object ThemePresets {
    /**
     * The order here is the order callers see when iterating presets. Each name must be unique
     * because findPreset returns only the first match, so a later duplicate could never be found.
     * Names are all lowercase, and lookup compares them exactly.
     */
    val presets = listOf(
        // Ocean theme
        ThemePreset(
            name = "ocean",
            displayNameResId = R.string.theme_ocean,
            lightTheme = createGradient(
                0xFFcce5ff.toLong(),
                0xFFe8eef4.toLong(),
                0xFFf4f8fc.toLong(),
                isNightMode = false
            ),
            darkTheme = createGradient(
                0xFF1e4976.toLong(),
                0xFF263238.toLong(),
                0xFF10151b.toLong(),
                isNightMode = true
            )
        ),

        // Sunset theme
        ThemePreset(
            name = "sunset",
            displayNameResId = R.string.theme_sunset,
            lightTheme = createGradient(
                0xFFffddc2.toLong(),
                0xFFf5eae2.toLong(),
                0xFFfdf6f0.toLong(),
                isNightMode = false
            ),
            darkTheme = createGradient(
                0xFF7a431d.toLong(),
                0xFF332c27.toLong(),
                0xFF181310.toLong(),
                isNightMode = true
            )
        ),

        // Forest theme
        ThemePreset(
            name = "forest",
            displayNameResId = R.string.theme_forest,
            lightTheme = createGradient(
                0xFFcdebcf.toLong(),
                0xFFe9f0e6.toLong(),
                0xFFf3f8f1.toLong(),
                isNightMode = false
            ),
            darkTheme = createGradient(
                0xFF2e5233.toLong(),
                0xFF262b26.toLong(),
                0xFF121712.toLong(),
                isNightMode = true
            )
        ),

        // Lavender theme
        ThemePreset(
            name = "lavender",
            displayNameResId = R.string.theme_lavender,
            lightTheme = createGradient(
                0xFFe4dcf9.toLong(),
                0xFFefebf5.toLong(),
                0xFFf8f5fc.toLong(),
                isNightMode = false
            ),
            darkTheme = createGradient(
                0xFF4a3d73.toLong(),
                0xFF2a2733.toLong(),
                0xFF15121b.toLong(),
                isNightMode = true
            )
        ),

        // Rose theme
        ThemePreset(
            name = "rose",
            displayNameResId = R.string.theme_rose,
            lightTheme = createGradient(
                0xFFffd9e2.toLong(),
                0xFFf6ebee.toLong(),
                0xFFfcf4f6.toLong(),
                isNightMode = false
            ),
            darkTheme = createGradient(
                0xFF6e3346.toLong(),
                0xFF322930.toLong(),
                0xFF191216.toLong(),
                isNightMode = true
            )
        ),

        // Honey theme
        ThemePreset(
            name = "honey",
            displayNameResId = R.string.theme_honey,
            lightTheme = createGradient(
                0xFFf5e1a6.toLong(),
                0xFFf1ece1.toLong(),
                0xFFfaf6ec.toLong(),
                isNightMode = false
            ),
            darkTheme = createGradient(
                0xFF54430f.toLong(),
                0xFF2e2a20.toLong(),
                0xFF171410.toLong(),
                isNightMode = true
            )
        ),

        // Graphite theme
        ThemePreset(
            name = "graphite",
            displayNameResId = R.string.theme_graphite,
            lightTheme = createGradient(
                0xFFe0e3e8.toLong(),
                0xFFeff1f4.toLong(),
                0xFFf7f8fa.toLong(),
                isNightMode = false
            ),
            darkTheme = createGradient(
                0xFF3a4048.toLong(),
                0xFF23272c.toLong(),
                0xFF121417.toLong(),
                isNightMode = true
            )
        )
    )

    /**
     * Returns null for a null name without scanning the list, and also for any name that matches
     * no preset. The comparison is case-sensitive, so "Ocean" finds nothing while "ocean" returns
     * the first preset. Callers must handle the null result themselves.
     */
    fun findPreset(name: String?): ThemePreset? {
        // let runs the search only for a non-null name.
        return name?.let { themeName ->
            presets.firstOrNull { it.name == themeName }
        }
    }

    // Simplified gradient creation
    fun createGradient(color1: Long, color2: Long, color3: Long, isNightMode: Boolean): ColorGradient {
        // Near-black in night mode, white otherwise
        val endColor = if (isNightMode) 0xFF121212 else 0xFFFFFFFF

        // endColor is placed between each pair of palette colors. Ocean dark yields 0xFF1e4976,
        // 0xFF121212, 0xFF263238, 0xFF121212, 0xFF10151b. Light variants carry 0xFFFFFFFF in slots
        // two and four instead.
        return ColorGradient(color1, endColor, color2, endColor, color3)
    }
}
