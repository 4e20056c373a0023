package app.update

/**
 * State of the in-app update: Checking, then Available, Downloading or Failed.
 */
sealed interface ProgressState

data object Checking : ProgressState
