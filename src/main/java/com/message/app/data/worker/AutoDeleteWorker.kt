/*
 * Background job that permanently removes old trashed messages once a user-set retention period
 * has passed. It reads the retention in days from the settings store, turns it into a millisecond
 * cutoff before the current time, and hands that cutoff to the message DAO. A zero or negative
 * setting ends the run early as a success.
 */
package com.message.app.data.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.message.app.data.local.dao.MessageDao
import kotlinx.coroutines.flow.first
import app.prefs.SettingsStore as AppPreferences

@HiltWorker
class AutoDeleteWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val messageDao: MessageDao,
    private val appPreferences: AppPreferences
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "AutoDeleteWorker"
    }

    override suspend fun doWork(): Result {
        val retentionDays = appPreferences.autoDeleteDays.first()

        // If auto-delete is disabled (0), skip
        if (retentionDays <= 0) {
            Log.d(TAG, "Auto-delete is disabled, skipping")
            return Result.success()
        }

        // Widening to Long before multiplying matters: 30 days is 2,592,000,000 ms, which is
        // larger than the Int maximum of 2,147,483,647.
        val cutoffTime = System.currentTimeMillis() - (retentionDays.toLong() * 24 * 60 * 60 * 1000)

        Log.d(TAG, "Deleting soft-deleted messages older than $retentionDays days")
        return try {
            messageDao.permanentlyDeleteOldTrash(cutoffTime)
            Log.d(TAG, "Successfully cleaned up old trashed messages")
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to delete old trashed messages", e)
            // A DAO exception ends the run as failed rather than asking WorkManager to retry it.
            Result.failure()
        }
    }
}
