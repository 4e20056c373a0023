package app.prefs

/** Conversation list layout choice. */
enum class ListLayout { STANDARD, COMPACT }
