/*
 * Walks an incoming MMS through its whole path. A WAP push reaches MmsReceiver, which asks the
 * shadow SmsManager to download the message. The test then plays the system MMS service: it writes
 * a retrieve confirmation into the download's content URI and delivers the download-done intent to
 * MmsDownloadedReceiver. Finally it checks the stored message, the acknowledgement PDU sent back
 * and the posted notifications, along with the blocked and unknown-sender cases.
 */
package com.message.app.service

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsManager
import app.update.ApnResolver
import com.google.android.mms.pdu_alt.AcknowledgeInd
import com.google.android.mms.pdu_alt.PduParser
import com.message.app.data.local.entity.BlockedNumberEntity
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
    /** Injected by MessageApp's Hilt graph on its first broadcast (any action). */
    private val downloaded = MmsDownloadedReceiver().also { it.onReceive(t.context, Intent("inject")) }
    private val posted get() = shadowOf(t.context.getSystemService(NotificationManager::class.java)).allNotifications
    private val smsManager get() = shadowOf(t.context.getSystemService(SmsManager::class.java))
    /**
     * Takes the first row of the provider's MMS inbox and loads the Room message with the same id.
     * Being a getter, it queries again on every read.
     */
    private val stored get() = runBlocking {
        val id = t.context.contentResolver.query(Telephony.Mms.Inbox.CONTENT_URI, arrayOf("_id"), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        downloaded.messageDao.getMessage(id)!!
    }

    /** A WAP push, the MMSC's M-Retrieve.conf from [from], and the system's MMS_DOWNLOADED report. */
    private fun receive(from: String, text: String) {
        val push = Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION).setType("application/vnd.wap.mms-message")
            .putExtra("data", MmscStandIn.notificationInd("T42", "http://mmsc.example/m42"))
        // apnHelper is set by hand, so deliver marks this receiver injected.
        t.deliver(MmsReceiver().apply { apnHelper = ApnResolver(t.context) }, push)

        // The system MmsService's part: fetch from the MMSC into the given file, then report back.
        val download = smsManager.lastDownloadedMultimediaMessageParams
        assertEquals("http://mmsc.example/m42", download.locationUrl)
        t.context.contentResolver.openOutputStream(download.contentUri)!!.use {
            it.write(MmscStandIn.retrieveConf(t.context, from, "5550000", text))
        }
        // The download report is delivered with RESULT_OK, as a successful download.
        t.deliver(downloaded, shadowOf(download.downloadedIntent).savedIntent, Activity.RESULT_OK, hilt = true)
    }

    @Test
    fun wapPushIsDownloadedPersistedAcknowledgedAndNotified() = runBlocking {
        receive("5554444", "See you at 8")
        val message = stored
        assertEquals("5554444" to "See you at 8", message.address to message.body)
        assertTrue(message.isMms)
        // After storing the message, the receiver sends an acknowledgement. Its PDU is read back
        // from the content URI of the last sent multimedia message.
        val ack = t.context.contentResolver.openInputStream(smsManager.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        assertEquals("R1", String((PduParser(ack, true).parse() as AcknowledgeInd).transactionId))
        assertEquals(1, posted.size)
    }

    @Test
    fun mmsFromBlockedNumberIsNotNotified() = runBlocking {
        // The number is blocked, yet the message is still stored; only the notification is held
        // back.
        downloaded.database.blockedNumberDao().insert(BlockedNumberEntity("+15550002", "5550002", 1L))
        receive("5550002", "hi there")
        assertEquals("hi there", stored.body)
        assertEquals(0, posted.size)
    }

    @Test
    fun unknownSenderMmsIsQuarantinedWhenBlockUnknownIsOn() = runBlocking {
        // READ_CONTACTS is granted and no contact is stored for the sender.
        shadowOf(t.context).grantPermissions(Manifest.permission.READ_CONTACTS)
        downloaded.appPreferences.setBlockUnknownSenders(true)
        receive("5550003", "hi there")
        val thread = downloaded.conversationDao.getConversation(stored.threadId)!!
        assertTrue(thread.isQuarantined && thread.quarantinedAt > 0)
        assertEquals(0, posted.size)
    }
}
