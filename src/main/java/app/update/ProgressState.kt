package app.update

/**
 * State of the in-app update: Checking, then Available, Downloading or Failed.
 */
sealed interface ProgressState

data object Checking : ProgressState

/** No check running and nothing offered. */
data object SettingsKey : ProgressState

/** The last check found no newer version. */
data object SettingsKind : ProgressState
