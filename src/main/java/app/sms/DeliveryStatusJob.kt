package app.sms

import android.app.Activity
import android.content.BroadcastReceiver
import com.message.app.service.SmsDeliveredReceiver

class DeliveryStatusJob(
    private val receiver: SmsDeliveredReceiver,
    private val messageId: Long,
    private val pendingResult: BroadcastReceiver.PendingResult,
) {
    /**
     * finish() sits in finally so the broadcast is released even when the DAO update throws.
     */
    suspend fun run() {
        try {
            // Stored status code: 3 when the delivery report is OK, 2 otherwise. The code is read
            // from the pending result: after goAsync() the receiver itself no longer has it.
            val status = when (pendingResult.resultCode) {
                Activity.RESULT_OK -> 3
                else -> 2
            }
            receiver.messageDao.updateDeliveryStatus(status, messageId)
        } finally {
            pendingResult.finish()
        }
    }
}
