package app.update

/** Launcher icon choice; stored by constant name. */
enum class AppIcon { Blue }
