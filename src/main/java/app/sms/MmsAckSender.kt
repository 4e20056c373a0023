package app.sms

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.util.Log
import androidx.core.content.FileProvider
import app.update.ApnResolver
import com.google.android.mms.pdu_alt.AcknowledgeInd
import com.google.android.mms.pdu_alt.NotifyRespInd
import com.google.android.mms.pdu_alt.PduComposer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import java.io.File

/**
 * Sends the MMS protocol acknowledgment PDUs:
 *
 * 1. **M-Acknowledge.ind** (PDU type 0x85).
 * 2. **M-NotifyResp.ind** (PDU type 0x83), carrying a Response-Status.
 *
 * These messages are composed as raw PDU bytes via [PduComposer],
 * written to a temporary file, and sent via [SmsManager.sendMultimediaMessage].
 */
class MmsAckSender @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apnHelper: ApnResolver
) {

    // ---- PDU composition ---------------------------------------------------

    /**
     * Build an **M-Acknowledge.ind** PDU for the given [transactionId].
     *
     * Headers set:
     * - `0x8C` Message Type = 0x85 (M-Acknowledge.ind)
     * - `0x8D` MMS Version = 0x12
     * - `0x98` Transaction ID
     *
     * @param transactionId the raw transaction ID bytes
     * @return the composed PDU bytes, or null on failure
     */
    fun buildAcknowledgeInd(transactionId: ByteArray): ByteArray? {
        // An empty ID returns null before composing, so sendAcknowledge sends nothing.
        if (transactionId.isEmpty()) {
            Log.w(TAG, "Empty transaction ID — cannot compose AcknowledgeInd")
            return null
        }

        return try {
            // putInt and putBytes take the value first and the header field second, so 0x85 is
            // stored under 0x8C.
            val pduBytes = PduComposer(context, AcknowledgeInd(0x12, transactionId)).make()
            // A null or empty composer result is treated as a failure, like an exception.
            if (pduBytes == null || pduBytes.isEmpty()) {
                Log.w(TAG, "PduComposer returned no bytes for AcknowledgeInd")
                null
            } else {
                pduBytes
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to compose AcknowledgeInd PDU", e)
            null
        }
    }

    /**
     * Build an **M-NotifyResp.ind** PDU for the given [transactionId]
     * with the given [responseStatus].
     *
     * Headers set:
     * - `0x8C` Message Type = 0x83 (M-NotifyResp.ind)
     * - `0x8D` MMS Version = 0x12
     * - `0x98` Transaction ID
     * - `0x95` Response-Status
     *
     * @param responseStatus the `Response-Status` value to include, e.g.
     *   `0x81` (Retrieved), `0x82` (Rejected), `0x83` (Deferred),
     *   `0x84` (Unrecognized)
     * @param transactionId the raw transaction ID bytes
     * @return the composed PDU bytes, or null on failure
     */
    fun buildNotifyResp(responseStatus: Int, transactionId: ByteArray): ByteArray? {
        // An empty ID returns null, so sendNotifyResp sends nothing.
        if (transactionId.isEmpty()) {
            Log.w(TAG, "Empty transaction ID — cannot compose NotifyResp")
            return null
        }

        return try {
            val pduBytes = PduComposer(context, NotifyRespInd(0x12, transactionId, responseStatus)).make()
            // A null or empty composer result counts as failure.
            if (pduBytes == null || pduBytes.isEmpty()) {
                Log.w(TAG, "PduComposer returned no bytes for NotifyResp")
                null
            } else {
                pduBytes
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to compose NotifyResp PDU", e)
            null
        }
    }

    // ---- Public send API ---------------------------------------------------

    /**
     * Compose and send an **M-Acknowledge.ind** PDU.
     *
     * @param subId subscription ID used for send routing
     * @param transactionId raw transaction ID bytes
     */
    fun sendAcknowledge(
        subId: Int,
        transactionId: ByteArray
    ) {
        try {
            // A null PDU returns at once, with no send and no success log.
            val pdu = buildAcknowledgeInd(transactionId) ?: return
            sendPdu(subId, pdu)
            // The transaction ID is decoded with the platform default charset for logging only.
            Log.i(
                TAG,
                "Sent M-Acknowledge.ind: txnId=${String(transactionId)}, subId=$subId, pduSize=${pdu.size}"
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed.
            Log.w(TAG, "Failed to send M-Acknowledge.ind (non-fatal)", e)
        }
    }

    /**
     * Compose and send an **M-NotifyResp.ind** PDU with the given
     * [responseStatus].
     *
     * @param transactionId raw transaction ID bytes
     * @param responseStatus the `Response-Status` value to include
     * @param subId subscription ID for send routing
     */
    fun sendNotifyResp(transactionId: ByteArray, responseStatus: Int, subId: Int) {
        try {
            // Note the argument order here: status first, then transaction ID.
            val pdu = buildNotifyResp(responseStatus, transactionId) ?: return
            sendPdu(subId, pdu)
            Log.i(
                TAG,
                "Sent M-NotifyResp.ind (${when(responseStatus) {
                    0x81 -> "Retrieved"
                    0x82 -> "Rejected"
                    0x83 -> "Deferred"
                    0x84 -> "Unrecognized"
                    else -> "0x${responseStatus.toString(16)}"
                }}): txnId=${String(transactionId)}, subId=$subId, pduSize=${pdu.size}"
            )
        } catch (e: Exception) {
            // Any send error ends here and is never rethrown.
            Log.w(TAG, "Failed to send M-NotifyResp.ind (non-fatal)", e)
        }
    }

    // ---- Internal: SmsManager send ------------------------------------------

    /**
     * Write the pre-composed [pduBytes] to a FileProvider URI and send
     * via [SmsManager.sendMultimediaMessage], with the MMSC URL, proxy
     * and port taken from the resolved APN when available.
     *
     * @param subId subscription ID for the SMS manager
     * @param pduBytes the composed PDU bytes to send
     */
    @kotlin.Suppress("DEPRECATION")
    private fun sendPdu(subId: Int, pduBytes: ByteArray) {
        // Write the PDU to a temp file → FileProvider URI.
        // First, clean up stale pdu files older than 60s to prevent cache buildup.
        val pduDir = File(context.cacheDir, "pdu")
        pduDir.mkdirs()
        // listFiles returns null when the directory cannot be read, and cleanup is then skipped.
        pduDir.listFiles(PduFileFilter())?.let { oldFiles ->
            val cutoff = System.currentTimeMillis() - 60_000
            for (f in oldFiles) {
                if (f.lastModified() < cutoff) f.delete()
            }
        }
        // The nanoTime suffix keeps successive files apart, and the prefix and suffix match
        // PduFileFilter so later calls remove the file.
        val tempFile = File(pduDir, "mms_ack_${System.nanoTime()}.pdu")
        tempFile.writeBytes(pduBytes)
        // FileProvider throws if the file is outside the provider's configured paths; the caller's
        // catch logs it as non-fatal.
        val contentUri: Uri = FileProvider.getUriForFile(
            context, "${context.packageName}.fileprovider", tempFile
        )

        // Pick the SmsManager for the subscription, falling back to the default one
        val systemManager: SmsManager? = context.getSystemService(SmsManager::class.java)
        // INVALID_SUBSCRIPTION_ID selects the default manager instead of a per-subscription one.
        val smsManager: SmsManager = if (subId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            systemManager?.createForSubscriptionId(subId)
                ?: SmsManager.getSmsManagerForSubscriptionId(subId)
        } else {
            systemManager ?: SmsManager.getDefault()
        }

        // Build the send configuration Bundle from the resolved APN
        val apn = apnHelper.resolveApn()
        val sendConfig = Bundle().apply {
            if (apn != null) {
                putString("mmscUrl", apn.mmscUrl)
                apn.mmsProxy?.let {
                    putString("mmsProxy", it)
                    // The port is set only when a proxy exists, and falls back to 80 when the APN
                    // has none.
                    putInt("mmsProxyPort", apn.mmsPort ?: 80)
                }
            }
        }

        // With no APN the MMSC URL is null and the config bundle is empty. A null sent intent
        // means no send result comes back here.
        smsManager.sendMultimediaMessage(
            context,
            contentUri,
            apn?.mmscUrl,
            sendConfig,
            null
        )
    }

    companion object {
        private const val TAG = "MmsAckSender"

        /**
         * Filter to find temp pdu files for stale-file cleanup.
         */
        private class PduFileFilter : java.io.FileFilter {
            override fun accept(pathname: File): Boolean =
                pathname.isFile && pathname.name.startsWith("mms_ack_") && pathname.path.endsWith(".pdu")
        }
    }
}
