/*
 * Follows an SMS from sendSms to the shadow SmsManager, then delivers the recorded sent and
 * delivery intents to their receivers. It checks the Room status by DeliveryStatus ordinal and the
 * provider type. A failing result code must give FAILED and a send_failure notification.
 */
package com.message.app.service

import android.app.Activity
import android.app.NotificationManager
import android.provider.Telephony
import android.telephony.SmsManager
import com.message.app.domain.model.DeliveryStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.telephony.SmsSegmentingShadow

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class])
class SendSmsTest {
    private val t = TelephonyFixture()

    @Test
    fun sentSmsGoesToSmsManagerThenSentAndDeliveredReportsUpdateStatus() = runBlocking {
        // Delivery reports are enabled before sending, because the test later fires the delivery
        // intent.
        t.prefs.setDeliveryReportsEnabled(true)
        val id = t.sms.sendSms("5550100", "On my way")
        val sent = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("5550100", sent.destinationAddress)
        assertEquals("On my way", sent.text)
        assertEquals(DeliveryStatus.PENDING.ordinal, t.db.messageDao().getMessage(id)!!.status)

        // SmsSentReceiver is injected by the app's graph, while SmsDeliveredReceiver below gets
        // its dao by hand.
        t.deliver(SmsSentReceiver(),
            shadowOf(sent.sentIntent).savedIntent, Activity.RESULT_OK, hilt = true)
        assertEquals(DeliveryStatus.SENT.ordinal, t.db.messageDao().getMessage(id)!!.status)
        t.context.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("type"), "_id = ?", arrayOf("$id"), null)!!.use {
            it.moveToFirst(); assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, it.getInt(0))
        }

        t.deliver(SmsDeliveredReceiver().apply { messageDao = t.db.messageDao() }, shadowOf(sent.deliveryIntent).savedIntent)
        assertEquals(DeliveryStatus.DELIVERED.ordinal, t.db.messageDao().getMessage(id)!!.status)
    }

    @Test
    fun failedSendMarksFailedAndNotifies() = runBlocking {
        val id = t.sms.sendSms("5550100", "On my way")
        val sent = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        // With the no-service error, the message must end FAILED with exactly one notification,
        // tagged send_failure.
        t.deliver(SmsSentReceiver(), shadowOf(sent.sentIntent).savedIntent, SmsManager.RESULT_ERROR_NO_SERVICE, hilt = true)
        assertEquals(DeliveryStatus.FAILED.ordinal, t.db.messageDao().getMessage(id)!!.status)
        assertEquals("send_failure", t.context.getSystemService(NotificationManager::class.java)!!.activeNotifications.single().tag)
    }
}
