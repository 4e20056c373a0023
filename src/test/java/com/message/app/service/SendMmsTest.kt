/*
 * Covers the MMS send path. sendMms stores the message in the provider outbox with a pending Room
 * status and hands a send-request PDU to the shadow SmsManager through a content URI, which the
 * test parses back to check recipients and parts. The system's sent result is then delivered to
 * MmsSentReceiver, and both the Room status and the provider box are checked, along with the
 * failure notification.
 */
package com.message.app.service

import android.app.Activity
import android.app.NotificationManager
import android.provider.Telephony
import android.telephony.SmsManager
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
import android.app.role.RoleManager
import android.content.Intent
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendMmsTest {
    private val t = TelephonyFixture()

    @Test
    fun sentMmsIsStoredInOutboxAndItsPduHandedToTheSystem() = runBlocking {
        // Two recipients, a text and one image part. The returned id is the provider's MMS row id.
        val id = t.sms.sendMms(listOf("5550101", "5550102"), "Photos tonight", byteArrayOf(1, 2, 3), "image/jpeg")
        t.context.contentResolver.query(Telephony.Mms.CONTENT_URI, arrayOf("msg_box"), "_id = ?", arrayOf("$id"), null)!!.use {
            it.moveToFirst(); assertEquals(Telephony.Mms.MESSAGE_BOX_OUTBOX, it.getInt(0))
        }
        val params = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentMultimediaMessageParams
        val pdu = t.context.contentResolver.openInputStream(params.contentUri)!!.use { it.readBytes() }
        val req = PduParser(pdu, true).parse() as SendReq
        assertEquals(listOf("5550101", "5550102"), req.to.map { it.string })
        // Parts are found by content type, not by position.
        val parts = (0 until req.body.partsNum).map { req.body.getPart(it) }
        assertEquals("Photos tonight", String(parts.first { String(it.contentType) == "text/plain" }.data))
        assertEquals(listOf<Byte>(1, 2, 3), parts.first { String(it.contentType) == "image/jpeg" }.data.toList())
    }

    /**
     * The sent MMS is stored pending; the system's MMS_SENT result goes through MmsSentReceiver
     * (injected by the app's graph): Room status and provider box. A received SMS holds the same
     * provider id (1), as the SMS and MMS tables number their rows apart.
     */
    private fun sendAndReport(resultCode: Int): Long = runBlocking {
        Shadow.extract<ShadowRoleManager>(t.context.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        // An inject broadcast lets the app's graph inject SmsReceiver before the SMS is delivered.
        t.deliver(SmsReceiver().also { it.onReceive(t.context, Intent("inject")) }, smsDeliverIntent("5550104", "Hi"), hilt = true)
        val id = t.sms.sendMms(listOf("5550103"), "Photo", byteArrayOf(1), "image/jpeg")
        // Right after sending, before any result arrives, the Room status is 1.
        assertEquals(1, t.db.messageDao().getById(id, true)!!.status)
        val sent = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentMultimediaMessageParams.sentIntent
        // The result code reaches the receiver as the broadcast's result code, as the system
        // reports an MMS send.
        t.deliver(MmsSentReceiver(), shadowOf(sent).savedIntent, resultCode, hilt = true)
        t.context.contentResolver.query(Telephony.Mms.CONTENT_URI, arrayOf("msg_box"), "_id = ?", arrayOf("$id"), null)!!.use {
            it.moveToFirst()
            assertEquals(if (resultCode == Activity.RESULT_OK) Telephony.Mms.MESSAGE_BOX_SENT else Telephony.Mms.MESSAGE_BOX_FAILED, it.getInt(0))
        }
        id
    }

    @Test
    fun mmsSentResultMarksMessageSentAndLeavesTheSmsWithItsIdAlone() = runBlocking {
        val id = sendAndReport(Activity.RESULT_OK)
        // getById's flag picks the MMS row or the SMS row; only the MMS moves to status 2.
        assertEquals(2, t.db.messageDao().getById(id, true)!!.status)
        assertEquals(0, t.db.messageDao().getById(id, false)!!.status)
    }

    @Test
    fun mmsSendFailureMarksFailedAndNotifies() = runBlocking {
        // Result code 1 is not RESULT_OK (-1), so it takes the failure path: status 4 and one
        // send_failure notification.
        assertEquals(4, t.db.messageDao().getById(sendAndReport(1), true)!!.status)
        assertEquals(1, t.context.getSystemService(NotificationManager::class.java)!!.activeNotifications.count { it.tag == "send_failure" })
    }
}
