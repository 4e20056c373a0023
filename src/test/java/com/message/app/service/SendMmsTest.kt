package com.message.app.service

import android.app.Activity
import android.app.NotificationManager
import android.provider.Telephony
import android.telephony.SmsManager
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
import com.message.app.data.local.entity.MessageEntity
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
        val id = t.sms.sendMms(listOf("5550101", "5550102"), "Photos tonight", byteArrayOf(1, 2, 3), "image/jpeg")
        t.context.contentResolver.query(Telephony.Mms.CONTENT_URI, arrayOf("msg_box"), "_id = ?", arrayOf("$id"), null)!!.use {
            it.moveToFirst(); assertEquals(Telephony.Mms.MESSAGE_BOX_OUTBOX, it.getInt(0))
        }
        val params = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentMultimediaMessageParams
        val pdu = t.context.contentResolver.openInputStream(params.contentUri)!!.use { it.readBytes() }
        val req = PduParser(pdu, true).parse() as SendReq
        assertEquals(listOf("5550101", "5550102"), req.to.map { it.string })
        val parts = (0 until req.body.partsNum).map { req.body.getPart(it) }
        assertEquals("Photos tonight", String(parts.first { String(it.contentType) == "text/plain" }.data))
        assertEquals(listOf<Byte>(1, 2, 3), parts.first { String(it.contentType) == "image/jpeg" }.data.toList())
    }

    /**
     * The system's MMS_SENT result through MmsSentReceiver (injected by the app's graph): Room status and provider box.
     * A received SMS holds the same provider id: the SMS and MMS tables number their rows apart.
     */
    private fun sendAndReport(resultCode: Int): Long = runBlocking {
        val id = t.sms.sendMms(listOf("5550103"), "Photo", byteArrayOf(1), "image/jpeg")
        t.db.messageDao().upsert(MessageEntity(id = id, threadId = 1, address = "5550103", body = "Photo", timestamp = 1, type = 1, status = 1, isRead = true, isMms = true, subscriptionId = -1))
        t.db.messageDao().upsert(MessageEntity(id = id, threadId = 2, address = "5550104", body = "Hi", timestamp = 1, type = 0, status = 0, isRead = true, subscriptionId = -1))
        val sent = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentMultimediaMessageParams.sentIntent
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
        assertEquals(2, t.db.messageDao().getById(id, true)!!.status)
        assertEquals(0, t.db.messageDao().getById(id, false)!!.status)
    }

    @Test
    fun mmsSendFailureMarksFailedAndNotifies() = runBlocking {
        assertEquals(4, t.db.messageDao().getById(sendAndReport(1), true)!!.status)
        assertEquals("send_failure", t.context.getSystemService(NotificationManager::class.java)!!.activeNotifications.single().tag)
    }
}
