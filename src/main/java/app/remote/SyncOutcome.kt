/*
 * Sealed results of one guardian sync; SyncUpdate carries the fetched config version and whether
 * it changed.
 */
package app.remote

/**
 * Result of one guardian sync: [SyncUpdate] for a valid config, [Failed] with the stored status,
 * or [NoSyncToken] when no token is stored.
 */
sealed interface SyncOutcome

/** changed is true only when the config version differs from the stored one. */
data class SyncUpdate(
    val version: Int,
    val changed: Boolean,
) : SyncOutcome

data object NoSyncToken : SyncOutcome
