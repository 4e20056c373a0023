/*
 * The sync events form a sealed hierarchy, so a when over them can be exhaustive. Progress values
 * are themselves events, alongside failure and a separate idle marker.
 */
package app.sync

/** Events of the SMS sync as the conversation list sees them. */
sealed interface SyncEvent

/** Progress of a sync: Idle, or Running with the rows done so far. */
sealed interface SyncProgress : SyncEvent {
    data object Idle : SyncProgress
    data class Running(val processed: Int, val total: Int) : SyncProgress
}

/** A failed sync; recoverable failures are retried and not shown. */
data class SyncFailed(val recoverable: Boolean) : SyncEvent

data object SyncIdle : SyncEvent
