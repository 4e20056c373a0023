/* Stand-in for a carrier's MMS server (MMSC), which is not rebuilt: see the object's comment. Test class path only. */
package stubs.telephony

import android.content.Context
import com.google.android.mms.pdu_alt.EncodedStringValue
import com.google.android.mms.pdu_alt.PduBody
import com.google.android.mms.pdu_alt.PduComposer
import com.google.android.mms.pdu_alt.PduPart
import com.google.android.mms.pdu_alt.SendReq
import java.io.ByteArrayOutputStream

/**
 * Plain stand-in for a carrier's MMSC: the WAP push it sends for a waiting message, and the
 * M-Retrieve.conf it hands back when the phone downloads it.
 */
object MmscStandIn {
    /** M-Notification.ind for a message waiting at [location]. */
    fun notificationInd(transactionId: String, location: String): ByteArray = ByteArrayOutputStream().apply {
        write(byteArrayOf(0x8C.toByte(), 0x82.toByte(), 0x98.toByte())); write(transactionId.toByteArray()); write(0)
        write(byteArrayOf(0x8D.toByte(), 0x92.toByte(), 0x8A.toByte(), 0x80.toByte(), 0x8E.toByte(), 0x01, 0x64))
        write(byteArrayOf(0x88.toByte(), 0x05, 0x81.toByte(), 0x03, 0x01, 0x51, 0x80.toByte()))
        write(0x83); write(location.toByteArray()); write(0)
    }.toByteArray()

    /** The M-Retrieve.conf of a text message from [from] to [to]. */
    fun retrieveConf(context: Context, from: String, to: String, text: String): ByteArray {
        val req = SendReq().apply {
            setFrom(EncodedStringValue(from)); setTo(arrayOf(EncodedStringValue(to)))
            date = 1_700_000_000L; transactionId = "R1".toByteArray()
            body = PduBody().apply {
                addPart(PduPart().apply { contentType = "text/plain".toByteArray(); charset = 106; contentLocation = "text.txt".toByteArray(); data = text.toByteArray() })
            }
        }
        // The same headers and body as a send request; only the message type differs.
        return PduComposer(context, req).make().also { it[1] = 0x84.toByte() }
    }
}
