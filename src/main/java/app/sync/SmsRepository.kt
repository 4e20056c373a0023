/*
 * Runs the SMS import as a suspend call and exposes its progress as a separate flow.
 */
package app.sync

import kotlinx.coroutines.flow.Flow

/**
 * The import of the phone's SMS/MMS store into Room (app/conversation/SmsSyncer), as
 * InitialSyncService runs it and shows its progress.
 */
interface SmsRepository {
    suspend fun sync()
    fun progressFlow(): Flow<SyncProgress>
}
