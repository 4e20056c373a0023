/*
 * Runs as a background job that hands the DAO a cutoff of now minus ten minutes to recover stale
 * scheduled-message claims, then asks the SMS repository for stale messages and posts one failure
 * notification for each message whose thread passes the notification filter. The icon preference
 * is read once, before the loop, and the same resolved value is passed to every notification. Any
 * exception is logged and ends the run as a failure.
 */
package com.message.app.data.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.message.app.R
import app.update.IconResolver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.message.app.data.local.dao.ScheduledMessageDao
import kotlinx.coroutines.flow.first
import com.message.app.data.provider.ContactsProvider as MmsRepository
import app.sms.FailureNotifier
import app.sms.MessageFilter
import app.prefs.SettingsStore
import com.message.app.domain.repository.SmsRepository

/**
 * Recovers stale scheduled-message claims and posts a failure notification for
 * each stale SMS record that the notification policy allows.
 */
@HiltWorker
class StaleMessageSweepWorker
@AssistedInject
constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val smsRepository: SmsRepository,
    private val scheduledMessageDao: ScheduledMessageDao,
    private val contactsProvider: MmsRepository,
    private val appPreferences: SettingsStore,
    private val notificationPolicy: MessageFilter,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // The cutoff is now minus 600,000 ms (ten minutes). For example, with now at 1,000,000
            // ms the cutoff passed to the DAO is 400,000 ms.
            val staleThresholdAgo = System.currentTimeMillis() - STALE_SCHEDULED_MESSAGE_MS
            val recovered = scheduledMessageDao.recoverStaleClaims(staleThresholdAgo)
            // The recovered count is only used for this warning and never affects the result.
            if (recovered > 0) {
                Log.w(TAG, "Recovered $recovered stale scheduled-message claim(s) to FAILED")
            }
            val staleMessages = smsRepository.sweepStale()
            // Returning here skips the preference read and the contact lookups when there is
            // nothing to report.
            if (staleMessages.isEmpty()) return Result.success()

            // first() suspends until the settings flow emits, then takes only that one value. The
            // value is resolved to a resource id that is passed to each notification as errorCode.
            val errorCodeName = appPreferences.notificationIconFlow.first()
            val errorCode = IconResolver.findByKey(errorCodeName).iconRes
            for (msg in staleMessages) {
                // Messages in threads that the filter rejects are skipped without a notification
                // or a log entry.
                if (!notificationPolicy.allowsNotification(msg.threadId)) continue
                val name = FailureNotifier.lookupContactName(contactsProvider, msg.address)
                val title = applicationContext.getString(R.string.notif_failed_title)
                FailureNotifier.postSendFailure(
                    applicationContext,
                    msg.threadId,
                    msg.messageId,
                    name,
                    title,
                    errorCode,
                )
            }
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Stale message sweep failed", e)
            // Result.failure() marks the work as failed rather than asking WorkManager to retry
            // it.
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "StaleMessageSweep"

        /** Scheduled-message claims older than this are treated as stale. */
        private const val STALE_SCHEDULED_MESSAGE_MS = 600_000L
    }
}
