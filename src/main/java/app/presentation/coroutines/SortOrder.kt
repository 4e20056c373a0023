package app.presentation.coroutines

/** Orders of the conversation list. */
enum class SortOrder { NEWEST_FIRST, OLDEST_FIRST, UNREAD_FIRST }
