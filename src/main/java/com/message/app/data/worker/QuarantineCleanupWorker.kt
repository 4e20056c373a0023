/*
 * Archives stale quarantined conversations as a WorkManager background job. doWork first reads the
 * auto-delete preference and ends with success when it is off. Otherwise it fetches thread IDs
 * older than a thirty-day cutoff from the DAO, reloads each conversation, and archives through the
 * repository only those still quarantined and neither kid-blocked nor private. Any exception in
 * that pass makes the job ask for a retry.
 */
package com.message.app.data.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.message.app.data.local.dao.ConversationDao
import kotlinx.coroutines.flow.first
import app.prefs.SettingsStore as AppPreferences
import com.message.app.domain.repository.ConversationRepository

@HiltWorker
class QuarantineCleanupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val conversationDao: ConversationDao,
    private val conversationRepository: ConversationRepository,
    private val appPreferences: AppPreferences
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val autoDeleteEnabled = appPreferences.quarantineAutoDeleteEnabled.first()
        if (!autoDeleteEnabled) {
            Log.d(TAG, "Quarantine auto-delete is disabled, skipping")
            return Result.success()
        }
        return try {
            // The same cutoff is passed as both query arguments.
            val thirtyDaysAgo = System.currentTimeMillis() - QuarantineCleanupWorker.Companion.THIRTY_DAYS_MS
            val staleThreadIds =
                conversationDao.getStaleQuarantinedThreadIds(
                    thirtyDaysAgo,
                    thirtyDaysAgo
                )
            var archived = 0
            for (threadId in staleThreadIds) {
                // Re-check the thread's current state before removing it.
                val conv =
                    conversationDao.getConversation(threadId)
                // A null result, meaning the thread no longer exists since the query ran, is
                // skipped and not counted.
                if (conv != null && conv.isQuarantined && !conv.isKidBlocked && !conv.isPrivate) {
                    conversationRepository.archive(threadId, true)
                    archived++
                }
            }
            if (archived > 0) {
                Log.i(
                    TAG,
                    "Deleted $archived quarantined thread(s) older than 30 days"
                )
            }
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to clean up stale quarantined threads", e)
            // Only failures inside the try lead to a retry, since the preference read runs before
            // it.
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "QuarantineCleanupWorker"
        /**
         * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is above Int's maximum, so the
         * leading 30L keeps the product in Long.
         */
        private const val THIRTY_DAYS_MS = 30L * 24 * 60 * 60 * 1000
    }
}
