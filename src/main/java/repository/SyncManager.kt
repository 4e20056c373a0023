package repository

import android.util.Log
import com.message.app.domain.repository.SmsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs the first import of the phone's message store (InitialSyncService).
 */
@Singleton
class SyncManager @Inject constructor(
    private val smsRepository: SmsRepository
) {
    /** A failed import is logged; the service stops either way. */
    suspend fun runInitialSync() {
        try {
            smsRepository.syncFromSystem()
        } catch (e: Exception) {
            Log.e("InitialSyncService", "Initial sync failed", e)
        }
    }
}
