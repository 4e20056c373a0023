package app.sms

import com.message.app.R
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.provider.Telephony
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.update.IconResolver
import com.message.app.service.MmsSentReceiver
import kotlinx.coroutines.flow.first

/**
 * Handles the send result of an outgoing MMS.
 *
 * On success it marks the message SENT (2) and sets the provider record's
 * message box to SENT. For failed sends it marks FAILED (4), sets the
 * message box to FAILED and shows a notification (if the notification
 * policy allows it).
 */
internal class MmsSentResultJob(
    private val resultCode: Int,
    private val messageId: Long,
    private val receiver: MmsSentReceiver,
    private val context: Context,
    private val threadHint: Long,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    /**
     * There is no catch here. Exceptions from the DAO or lookups reach the caller, after
     * pendingResult is finished.
     */
    suspend fun run() {
        try {
            val resultOk = resultCode == Activity.RESULT_OK
            val messageBox = if (resultOk) Telephony.Mms.MESSAGE_BOX_SENT else Telephony.Mms.MESSAGE_BOX_FAILED
            // 2 and 4 are this app's stored statuses for sent and failed, mirrored by the
            // provider's message box.
            val status = if (resultOk) 2 else 4

            when {
                resultOk -> Log.i("MmsSentReceiver", "MMS $messageId sent successfully")
                else -> Log.e("MmsSentReceiver", "MMS $messageId send FAILED: resultCode=$resultCode")
            }

            // Update our own database
            receiver.messageDao.updateMessageStatus(messageId, true, status)

            // Update the system Telephony Provider
            val values = android.content.ContentValues().apply {
                put(Telephony.Mms.MESSAGE_BOX, messageBox)
            }
            // A provider update failure is only logged and does not skip the notification steps
            // below.
            try {
                context.contentResolver.update(
                    Telephony.Mms.CONTENT_URI,
                    values,
                    "${Telephony.Mms._ID} = ?",
                    arrayOf(messageId.toString())
                )
            } catch (e: Exception) {
                Log.w("MmsSentReceiver", "Failed to update system MMS provider for $messageId", e)
            }

            // Dismiss any prior send-failure notification for this message.
            if (status == 2) {
                // Long.hashCode of a small id is the id itself; for example, messageId 42 cancels
                // tag "send_failure", id 42.
                val discriminator = messageId.hashCode()
                // Each cancel is wrapped on its own, so one failing does not skip the other.
                try {
                    NotificationManagerCompat.from(context)
                        .cancel("send_failure", discriminator)
                } catch (_: Exception) {}
                // Also cancel the untagged notification keyed by "send_failure_<id>"
                val legacyId = "send_failure_$messageId".hashCode()
                try {
                    NotificationManagerCompat.from(context).cancel(null, legacyId)
                } catch (_: Exception) {}
            }

            // Surface a notification on failure (respecting the notification policy)
            if (status != 4) return
            val entity = receiver.messageDao.getById(messageId, true)
            // A positive threadHint wins. Otherwise the stored thread id is used, or -1 when the
            // message row is gone.
            val notifyThreadId = if (threadHint > 0) threadHint else (entity?.threadId ?: -1L)

            // No notification is posted without the stored message, since its address names the
            // contact.
            if (entity == null || !receiver.messageFilter.allowsNotification(notifyThreadId)) return
            val contactName = FailureNotifier.lookupContactName(receiver.contactsProvider, entity.address)

            // Result codes fall into four reasons; any code not listed gets the last string.
            val failReason = when (resultCode) {
                2, 7 -> context.getString(R.string.mms_fail_reason_network)
                3, 4, 5, 6 -> context.getString(R.string.mms_fail_reason_carrier)
                8 -> context.getString(R.string.mms_fail_reason_too_large)
                else -> context.getString(R.string.mms_fail_reason_generic)
            }

            // Suspends until the icon preference flow emits its first value.
            val notifIcon = IconResolver.findByKey(receiver.appPreferences.notificationIconFlow.first()).iconRes
            FailureNotifier.postSendFailure(
                context = context,
                threadId = notifyThreadId,
                messageId = messageId,
                recipientLabel = contactName,
                reasonText = failReason,
                smallIconRes = notifIcon
            )
        } finally {
            pendingResult.finish()
        }
    }
}
