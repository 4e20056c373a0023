package app.mms

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.SmsManager
import android.util.Log
import androidx.core.content.FileProvider
import app.update.ApnResolver
import java.io.File

/**
 * Handles MMS sending through the system SmsManager API.
 */
class MmsSenderCompat(
    private val context: Context,
    private val apnHelper: ApnResolver
) {
    companion object {
    }

    /**
     * Sends MMS using SmsManager.sendMultimediaMessage.
     *
     * @param mmsId Unique identifier for the MMS message
     * @param threadId Thread ID for the conversation
     * @param subId Subscription ID for the SIM card (-1 for default)
     * @param pdu Compiled PDU bytes
     * @return true if the message was handed to SmsManager, false if sending failed
     */
    fun sendWithSystemApi(mmsId: Long, threadId: Long, subId: Int, pdu: ByteArray): Boolean {
        // Any exception ends up in the catch below and returns false, so the caller can fall back
        // instead of crashing.
        return try {
            val pduDir = File(context.cacheDir, "pdu")
            pduDir.mkdirs()

            // Clean up stale PDU files (older than 60 seconds)
            pduDir.listFiles { f -> f.name.endsWith(".pdu") && f.lastModified() < System.currentTimeMillis() - 60000 }?.forEach { it.delete() }

            // The file has to outlive this call because SmsManager reads it later through the URI.
            // Later calls remove it once it is over 60 seconds old.
            val file = File(pduDir, "mms_compat_${System.currentTimeMillis()}.pdu")
            file.writeBytes(pdu)

            // getUriForFile throws if the pdu directory is not covered by the provider's paths.
            // The catch below turns that into false.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            // Truncating to Int and masking with Int.MAX_VALUE gives a non-negative request code.
            // Distinct codes stop FLAG_UPDATE_CURRENT from overwriting an earlier send's extras.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val sentIntent = PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().toInt().and(Int.MAX_VALUE),
                Intent("com.message.app.MMS_SENT").apply {
                    // The explicit package means the sent broadcast only reaches this app.
                    `package` = context.packageName
                    putExtra("mms_id", mmsId)
                    putExtra("thread_id", threadId)
                }, flags
            )

            // messages: Get SmsManager with proper subscription ID
            val smsManager = if (subId != -1) {
                context.getSystemService(SmsManager::class.java).createForSubscriptionId(subId)
            } else {
                context.getSystemService(SmsManager::class.java)
            }

            // Get APN info for MMSC URL and proxy settings
            val apn = apnHelper.resolveApn()
            // This is null when no APN resolves, and it is passed to the send as is.
            val locationUrl = apn?.mmscUrl

            // Build SMS config Bundle with MMSC/proxy settings
            val smsConfig = Bundle().apply {
                // With no APN the config Bundle stays empty.
                if (apn != null) {
                    putBoolean("enableGroupMms", true)
                    putString("mmscUrl", apn.mmscUrl)
                    if (apn.mmsProxy != null) {
                        putString("mmsProxy", apn.mmsProxy)
                        // When a proxy is set without a port, port 80 is used.
                        putInt("mmsProxyPort", apn.mmsPort ?: 80)
                    }
                }
            }

            Log.d("MmsSenderCompat", "Sending MMS: locationUrl=$locationUrl, mmsId=$mmsId, pduSize=${pdu.size}")

            smsManager.sendMultimediaMessage(
                context,
                uri,
                locationUrl,
                smsConfig,
                sentIntent
            )
            // True only means SmsManager accepted the request. The actual result arrives through
            // the MMS_SENT broadcast.
            true
        } catch (e: Exception) {
            Log.w("MmsSenderCompat", "sendWithSystemApi failed", e)
            false
        }
    }
}
