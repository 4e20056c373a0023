/*
 * Runs one scheduled text message when WorkManager starts this worker, looking the message up by
 * the id in its input data. It first moves stale claims to FAILED, then claims this message
 * through the DAO, so a worker that loses the claim stops before reading or sending. The winner
 * loads the row, parses its address list and sends one SMS or a group MMS through SmsRepository.
 * It then records status 1 or 3. On a send error it also posts a failure notification, built from
 * the contact lookup, settings and message filter.
 */
package com.message.app.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.message.app.R
import app.update.IconResolver
import app.update.SmsSendException
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.message.app.data.local.dao.ScheduledMessageDao
import kotlinx.coroutines.flow.first
import com.message.app.data.provider.ContactsProvider as MmsRepository
import app.sms.FailureNotifier
import app.sms.MessageFilter
import app.prefs.SettingsStore
import recipient.RecipientParser
import com.message.app.domain.repository.SmsRepository

@HiltWorker
class ScheduledMessageWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val scheduledMessageDao: ScheduledMessageDao,
    private val smsRepository: SmsRepository,
    private val contactsProvider: MmsRepository,
    private val appPreferences: SettingsStore,
    private val notificationPolicy: MessageFilter
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Callers put the row id under this key; when it is absent, doWork reads the default -1
         * and fails at once.
         */
        const val KEY_SCHEDULED_MESSAGE_ID = "scheduled_message_id"
        private const val TAG = "ScheduledMessageWorker"
        /**
         * 10 × 60 × 1000 = 600,000 ms.
         */
        private const val STALE_CLAIM_THRESHOLD_MS = 10L * 60L * 1000L // 10 minutes
    }

    override suspend fun doWork(): Result {
        val messageId = inputData.getLong(KEY_SCHEDULED_MESSAGE_ID, -1L)
        if (messageId == -1L) {
            android.util.Log.e(TAG, "No scheduled message ID provided")
            return Result.failure()
        }

        // Recover claims older than STALE_CLAIM_THRESHOLD_MS by flipping
        // them to FAILED.
        try {
            // The cutoff is now minus 600,000 ms, so at now = 1,000,000 claims older than 400,000
            // are recovered; errors are only logged so recovery never blocks the send.
            val recovered = scheduledMessageDao.recoverStaleClaims(
                System.currentTimeMillis() - STALE_CLAIM_THRESHOLD_MS
            )
            if (recovered > 0) {
                android.util.Log.w(TAG, "Recovered $recovered stale scheduled-message claim(s) to FAILED")
            }
        } catch (e: Exception) {
            android.util.Log.w(TAG, "Stale-claim recovery failed", e)
        }

        // Claim the message before reading its body, so only the worker
        // that wins the claim goes on to read and send it.
        val claimed = scheduledMessageDao.claimMessage(messageId)
        // Zero rows updated means another worker holds the claim or the row is gone, and returning
        // success keeps WorkManager from rerunning it.
        if (claimed == 0) {
            android.util.Log.d(TAG, "Scheduled message $messageId already claimed or not found")
            return Result.success()
        }

        val scheduledMessage = scheduledMessageDao.getById(messageId)
            ?: run {
                android.util.Log.w(TAG, "Scheduled message $messageId not found after claiming — likely deleted")
                return Result.success()
            }

        val rawAddress = scheduledMessage.address
        val addresses = RecipientParser.parse(rawAddress)

        try {
            // One parsed recipient goes by SMS, and an empty parse falls back to the raw address
            // string; two or more recipients go together in one MMS.
            if (addresses.size <= 1) {
                val address = addresses.firstOrNull() ?: rawAddress
                smsRepository.sendSms(address, scheduledMessage.body)
            } else {
                smsRepository.sendMms(addresses, scheduledMessage.body)
            }
            // Mark as sent
            scheduledMessageDao.updateStatus(messageId, 1)
            android.util.Log.d(TAG, "Scheduled message $messageId sent successfully")
            return Result.success()
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to send scheduled message $messageId", e)
            // Mark as failed
            scheduledMessageDao.updateStatus(messageId, 3)
            // The notification shows the first parsed recipient, or the raw string if parsing
            // found none.
            val displayAddress = addresses.firstOrNull() ?: rawAddress
            postFailureNotification(displayAddress, scheduledMessage.threadId, messageId, e)
        }
        // Reached only after a send error, and failure rather than retry means WorkManager will
        // not run this message again.
        return Result.failure()
    }

    /**
     * Posts a failure notification for a scheduled send whose SMS / MMS
     * send threw, unless [notificationPolicy] disallows notifications for
     * the thread. Errors while posting are logged and swallowed.
     */
    private suspend fun postFailureNotification(
        address: String,
        threadId: Long?,
        scheduledTime: Long,
        e: Exception
    ) {
        try {
            // The filter is checked before the contact lookup and preference read, so a disallowed
            // thread costs no further work.
            if (!notificationPolicy.allowsNotification(threadId)) return
            // A null thread becomes -1. The notification id is the passed value plus
            // 9,000,000,000, so 42 gives 9,000,000,042.
            val tid = threadId ?: -1L
            // Notification id offset by a fixed amount from the value passed in.
            val notificationId = scheduledTime + 9000000000L

            val contactName = FailureNotifier.lookupContactName(contactsProvider, address)
            // The text of an SmsSendException is used when it is non-null. Otherwise any
            // IOException, which includes both named network subclasses, gets the network string,
            // and anything else gets the unknown string.
            val errorMessage = (e as? SmsSendException)?.message
                ?: if (e is java.net.UnknownHostException ||
                    e is java.net.SocketTimeoutException ||
                    e is java.io.IOException
                ) applicationContext.getString(R.string.scheduled_error_network)
                else applicationContext.getString(R.string.scheduled_error_unknown)

            // Resolve the user's icon preference before handing to the
            // notifier helper.
            val iconResId = IconResolver
                .findByKey(appPreferences.notificationIconFlow.first())
                .iconRes
            // The small icon is found by the key in the first value of the notification-icon
            // preference flow.
            FailureNotifier.postSendFailure(
                context = applicationContext,
                threadId = tid,
                messageId = notificationId,
                recipientLabel = contactName,
                reasonText = errorMessage,
                smallIconRes = iconResId
            )
        } catch (ex: Exception) {
            // A failure in the lookup, the preference read or the posting is only logged, so the
            // worker still returns failure.
            android.util.Log.w(TAG, "Could not post scheduled-send failure notification", ex)
        }
    }
}
