package app.prefs

/** Contact avatar shape; stored by constant name. */
enum class AvatarShape { CIRCLE, ROUNDED }
