package app.prefs

/** App theme choice; stored by constant name. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
