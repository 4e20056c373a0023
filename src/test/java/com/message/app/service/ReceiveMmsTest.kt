package com.message.app.service

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsManager
import app.mms.MmsSendTransport
import app.sms.MmsAckSender
import app.sms.NotificationHelper
import app.update.ApnResolver
import com.google.android.mms.pdu_alt.AcknowledgeInd
import com.google.android.mms.pdu_alt.PduParser
import com.message.app.data.provider.MmsProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.telephony.MmscStandIn

@RunWith(RobolectricTestRunner::class)
class ReceiveMmsTest {
    private val t = TelephonyFixture()

    @Test
    fun wapPushIsDownloadedPersistedAcknowledgedAndNotified() = runBlocking {
        val push = Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION).setType("application/vnd.wap.mms-message")
            .putExtra("data", MmscStandIn.notificationInd("T42", "http://mmsc.example/m42"))
        t.deliver(MmsReceiver().apply { apnHelper = ApnResolver(t.context) }, push)

        // The system MmsService's part: fetch from the MMSC into the given file, then report back.
        val smsManager = shadowOf(t.context.getSystemService(SmsManager::class.java))
        val download = smsManager.lastDownloadedMultimediaMessageParams
        assertEquals("http://mmsc.example/m42", download.locationUrl)
        t.context.contentResolver.openOutputStream(download.contentUri)!!.use {
            it.write(MmscStandIn.retrieveConf(t.context, "5554444", "5550000", "See you at 8"))
        }
        t.deliver(MmsDownloadedReceiver().apply {
            database = t.db; messageDao = t.db.messageDao(); conversationDao = t.db.conversationDao()
            mmsProvider = MmsProvider(t.context); mmsAckSender = MmsAckSender(t.context, ApnResolver(t.context))
            notificationHelper = NotificationHelper(); appPreferences = t.prefs
        }, shadowOf(download.downloadedIntent).savedIntent, Activity.RESULT_OK)

        val id = t.context.contentResolver.query(Telephony.Mms.Inbox.CONTENT_URI, arrayOf("_id"), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        val message = t.db.messageDao().getMessage(id)!!
        assertEquals("5554444" to "See you at 8", message.address to message.body)
        assertTrue(message.isMms)
        val ack = t.context.contentResolver.openInputStream(smsManager.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        assertEquals("R1", String((PduParser(ack, true).parse() as AcknowledgeInd).transactionId))
        assertEquals(1, shadowOf(t.context.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
