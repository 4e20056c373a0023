package app.sms

import android.telephony.SmsManager
import android.util.Log
import app.update.PhoneNumbers.normalizeAddress
import com.message.app.service.HeadlessSmsSendService

class QuickReplySender internal constructor(
    private val service: HeadlessSmsSendService,
    private val destination: String,
    private val text: String,
    private val startId: Int
) {
    /**
     * Sends the reply unless kid mode finds an unlisted address, and always calls
     * stopSelf(startId), including after a block or a failure.
     */
    suspend fun run() {
        try {
            val addresses = listOf(destination)
            if (service.kidModeGate.hasUnlistedAddress(addresses)) {
                Log.i("HeadlessSmsSend", "Kid mode blocked quick response")
            } else {
                val smsManager = SmsManager.getDefault()
                val parts = smsManager.divideMessage(text)
                // A text that fits in one part uses the plain send; longer texts go as multipart.
                if (parts.size == 1) {
                    smsManager.sendTextMessage(destination, null, text, null, null)
                } else {
                    smsManager.sendMultipartTextMessage(destination, null, parts, null, null)
                }
                // Awaiting the flag keeps stopSelf in finally from running until flagging has
                // finished.
                val normalized = normalizeAddress(destination)
                service.contentFlagger.flag(
                    normalized,
                    listOf(normalized),
                    text
                ).await()
            }
        } catch (e: Exception) {
            Log.e("HeadlessSmsSend", "Failed to send quick response", e)
        } finally {
            // stopSelf(startId) stops the service only if no newer start request has arrived.
            service.stopSelf(startId)
        }
    }
}
