package app.presentation.coroutines

/** Steps of the app-lock PIN screen: check the stored PIN, or enter and confirm a new one. */
enum class AppLockStage { VERIFY, SETUP_ENTER, SETUP_CONFIRM }
