package app.sms

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.Telephony.Sms
import android.telephony.SmsManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.update.IconResolver
import com.message.app.R
import com.message.app.service.SmsSentReceiver
import kotlinx.coroutines.flow.first

class SmsSentResultHandler internal constructor(
    private val resultCode: Int,
    private val partCount: Int,
    private val partIndex: Int,
    private val messageId: Long,
    private val resultIntent: Intent,
    private val receiver: SmsSentReceiver,
    private val appContext: Context,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    /**
     * Handles the result for one sent part. The finally block always calls pendingResult.finish(),
     * even on an early return or an exception; exceptions are not caught here.
     */
    suspend fun run() {
        try {
            // Message status stored in the database: 2 when sent, 4 when failed
            val status: Int

            if (resultCode == Activity.RESULT_OK) {
                // Per-part OK is informational; only the last part determines final state
                if (partCount > 1 && partIndex < partCount - 1) return
                status = 2
            } else {
                val errorName = when (resultCode) {
                    SmsManager.RESULT_ERROR_GENERIC_FAILURE -> "Generic failure"
                    SmsManager.RESULT_ERROR_RADIO_OFF -> "Radio/airplane mode"
                    SmsManager.RESULT_ERROR_NULL_PDU -> "PDU encoding error"
                    SmsManager.RESULT_ERROR_NO_SERVICE -> "No cellular service"
                    else -> "Unknown result code $resultCode"
                }
                // The errorCode extra defaults to -1 when absent and is logged only for generic
                // failures.
                val errorCode = resultIntent.getIntExtra("errorCode", -1)
                if (resultCode == SmsManager.RESULT_ERROR_GENERIC_FAILURE) {
                    Log.w("SmsSentReceiver", "SMS send failed for message $messageId: $errorName (errorCode=$errorCode)")
                } else {
                    Log.w("SmsSentReceiver", "SMS send failed for message $messageId: $errorName")
                }
                status = 4
            }

            receiver.statusRepository.updateMessageStatus(messageId, false, status)

            // Also update telephony SMS provider
            val values = ContentValues()
            values.put(Sms.TYPE, if (resultCode == Activity.RESULT_OK) Sms.MESSAGE_TYPE_SENT else Sms.MESSAGE_TYPE_FAILED)
            // The provider row is matched by messageId as its _ID, the same id used for the app
            // database.
            appContext.contentResolver.update(
                Sms.CONTENT_URI,
                values,
                "${Sms.Inbox._ID} = ?",
                arrayOf(messageId.toString())
            )

            // A successful send clears earlier send-failure notifications for this message
            if (status == 2) {
                try {
                    // Both forms of the failure notification are cleared. For messageId 5 this one
                    // is tag "send_failure" with id 5, since a Long's hash below 2^31 equals its
                    // value.
                    NotificationManagerCompat.from(appContext).cancel("send_failure", messageId.hashCode())
                } catch (e: Exception) {
                    // Cancelling is best effort
                }
                try {
                    // This is the untagged form, with the id taken from the hash of
                    // "send_failure_" plus messageId.
                    NotificationManagerCompat.from(appContext).cancel(null, ("send_failure_" + messageId).hashCode())
                } catch (e: Exception) {
                    // Cancelling is best effort
                }
            }

            // Only failures go on to post a notification.
            if (status != 4) return
            // If the message row is gone, no notification is posted.
            val message = receiver.statusRepository.getById(messageId, false) ?: return
            if (!receiver.messageDao.allowsNotification(message.threadId)) return

            val name = FailureNotifier.lookupContactName(
                receiver.messageSender,
                message.address
            )
            // NULL_PDU, generic and unknown codes get the generic reason. LIMIT_EXCEEDED has its
            // own reason even though it is logged as an unknown result code.
            val reason = appContext.getString(
                when (resultCode) {
                    SmsManager.RESULT_ERROR_RADIO_OFF ->
                        R.string.notify_send_failure_reason_radio_off
                    SmsManager.RESULT_ERROR_NO_SERVICE ->
                        R.string.notify_send_failure_reason_no_service
                    SmsManager.RESULT_ERROR_LIMIT_EXCEEDED ->
                        R.string.notify_send_failure_reason_limit_exceeded
                    else ->
                        R.string.notify_send_failure_reason_generic
                }
            )
            val iconKey = receiver.appPreferences.notificationIconFlow.first()
            FailureNotifier.postSendFailure(
                appContext,
                message.threadId,
                messageId,
                name,
                reason,
                IconResolver.findByKey(iconKey).iconRes
            )
        } finally {
            pendingResult.finish()
        }
    }
}
