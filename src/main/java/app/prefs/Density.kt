package app.prefs

/** Message list spacing choice (not Compose's Density); stored by constant name. */
enum class Density { COMFORTABLE, COMPACT }
