/*
 * Background job that deletes OTP messages once they are more than a day old, but only if the user
 * turned the setting on. It reads that toggle from settings and asks the DAO for matching messages
 * older than 24 hours. It then removes each one by id from the system SMS provider and finally
 * deletes the same ids from the local database. A provider error is logged for that message and
 * does not stop the rest.
 */
package com.message.app.data.worker

import android.content.Context
import android.provider.Telephony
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
class OtpCleanupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val messageDao: MessageDao,
    private val appPreferences: AppPreferences
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "OtpCleanupWorker"
    }

    override suspend fun doWork(): Result {
        val enabled = appPreferences.autoDeleteOtpEnabled.first()
        if (!enabled) {
            Log.d(TAG, "Auto-delete OTP is disabled, skipping")
            return Result.success()
        }

        // The Int product is 86,400,000 ms, which is one day and fits in an Int; it is widened to
        // Long when subtracted from the clock.
        val cutoffTime = System.currentTimeMillis() - (24 * 60 * 60 * 1000)
        val expiredMessages = messageDao.getOtpMessagesOlderThan(cutoffTime)

        if (expiredMessages.isEmpty()) {
            Log.d(TAG, "No expired OTP messages found")
            return Result.success()
        }

        Log.d(TAG, "Deleting ${expiredMessages.size} expired OTP messages")

        // Delete from system SMS provider
        for (message in expiredMessages) {
            try {
                // Each row is matched by its _ID in the system SMS table, and a thrown exception
                // is caught so later messages are still tried.
                applicationContext.contentResolver.delete(
                    Telephony.Sms.CONTENT_URI,
                    "${Telephony.Sms._ID} = ?",
                    arrayOf(message.id.toString())
                )
            } catch (e: Exception) {
                Log.w(TAG, "Failed to delete OTP message ${message.id} from system provider", e)
            }
        }

        // Delete from local database
        val messageIds = expiredMessages.map { it.id }
        // This step runs even when some provider deletes failed, so those rows leave this database
        // but may remain in the system provider.
        messageDao.deleteAll(messageIds)

        Log.d(TAG, "Deleted ${expiredMessages.size} expired OTP messages")
        return Result.success()
    }
}
