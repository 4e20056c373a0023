/*
 * Hands an MMS PDU to the system for sending, first through MmsSenderCompat. When that returns
 * false or throws, the PDU is written to a cache file, shared through FileProvider and passed to
 * SmsManager.sendMultimediaMessage with MMSC and proxy settings from ApnResolver. The outcome
 * arrives later through the MMS_SENT broadcast, which carries mms_id and thread_id.
 */
package app.mms

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.SmsManager
import android.util.Log
import androidx.core.content.FileProvider
import app.update.ApnResolver
import com.message.app.data.provider.MmsSenderCompat
import com.message.app.data.provider.MmsTransport
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

class MmsSendTransport @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mmsSenderCompat: MmsSenderCompat,
    private val apnHelper: ApnResolver
) : MmsTransport {

    companion object {
    }

    /**
     * Returns true on both paths; an exception thrown inside the direct path is not caught and
     * reaches the caller.
     */
    override fun send(pdu: ByteArray, subId: Int, mmsId: Long, threadId: Long): Boolean {
        val compatWorked = try {
            mmsSenderCompat.sendWithSystemApi(pdu, subId, mmsId, threadId)
        } catch (e: Exception) {
            Log.w("SystemMmsTransport", "Compat MMS send failed, falling back to direct send", e)
            false
        }

        if (!compatWorked) {
            Log.d("SystemMmsTransport", "Using direct PDU send fallback")

            val pduDir = File(context.cacheDir, "pdu")
            pduDir.mkdirs()

            // Clean up stale PDU files (older than 60 seconds)
            pduDir.listFiles { f -> f.name.endsWith(".pdu") && f.lastModified() < System.currentTimeMillis() - 60000 }?.forEach { it.delete() }

            // The file stays after sending; a later send's sweep deletes .pdu files older than
            // 60000 ms.
            val file = File(pduDir, "mms_send_${System.currentTimeMillis()}.pdu")
            file.writeBytes(pdu)

            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            )

            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            // The request code is the millisecond clock cut to its low 32 bits with the sign bit
            // cleared, so it is never negative; distinct codes keep FLAG_UPDATE_CURRENT from
            // overwriting the extras of another pending send's intent.
            val sentIntent = PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().toInt().and(Int.MAX_VALUE),
                Intent("com.message.app.MMS_SENT").apply {
                    // Setting the package keeps the broadcast inside this app.
                    `package` = context.packageName
                    putExtra("mms_id", mmsId)
                    putExtra("thread_id", threadId)
                }, flags
            )

            // A subId of -1 selects the default SmsManager; the !! throws if the service is
            // unavailable.
            val smsManager = if (subId != -1) {
                context.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(subId)
            } else {
                context.getSystemService(SmsManager::class.java)!!
            }

            // With no APN, locationUrl is null and the config bundle stays empty.
            val apn = apnHelper.resolveApn()
            val locationUrl = apn?.mmscUrl
            val smsConfig = Bundle().apply {
                if (apn != null) {
                    putBoolean("enableGroupMms", true)
                    putString("mmscUrl", apn.mmscUrl)
                    if (apn.mmsProxy != null) {
                        putString("mmsProxy", apn.mmsProxy)
                        // A proxy without a port falls back to port 80.
                        putInt("mmsProxyPort", apn.mmsPort ?: 80)
                    }
                }
            }

            Log.d("SystemMmsTransport", "Direct MMS send: locationUrl=$locationUrl, mmsId=$mmsId, pduSize=${pdu.size}")

            // The outcome is reported only through the MMS_SENT broadcast.
            smsManager.sendMultimediaMessage(
                context,
                uri,
                locationUrl,
                smsConfig,
                sentIntent
            )
        }
        // Either path handed the PDU to the system.
        return true
    }
}
