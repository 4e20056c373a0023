package app.prefs

/** Side a conversation is swiped towards to call; stored by constant name. */
enum class NavigationSide { LEFT, RIGHT }
