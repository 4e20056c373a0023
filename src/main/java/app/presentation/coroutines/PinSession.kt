package app.presentation.coroutines

/** Steps of the parent-PIN screen: enter the stored PIN, or enter and confirm a new one. */
enum class PinSession { ENTER, SETUP_ENTER, SETUP_CONFIRM }
