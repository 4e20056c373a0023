package com.message.app.service

import android.app.Activity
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
        t.prefs.setDeliveryReportsEnabled(true)
        val id = t.sms.sendSms("5550100", "On my way")
        val sent = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("5550100", sent.destinationAddress)
        assertEquals("On my way", sent.text)
        assertEquals(DeliveryStatus.PENDING.ordinal, t.db.messageDao().getMessage(id)!!.status)

        t.deliver(SmsSentReceiver().apply { statusRepository = t.sms; messageDao = t.db.messageDao(); appPreferences = t.prefs },
            shadowOf(sent.sentIntent).savedIntent, Activity.RESULT_OK)
        assertEquals(DeliveryStatus.SENT.ordinal, t.db.messageDao().getMessage(id)!!.status)
        t.context.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("type"), "_id = ?", arrayOf("$id"), null)!!.use {
            it.moveToFirst(); assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, it.getInt(0))
        }

        t.deliver(SmsDeliveredReceiver().apply { messageDao = t.db.messageDao() }, shadowOf(sent.deliveryIntent).savedIntent)
        assertEquals(DeliveryStatus.DELIVERED.ordinal, t.db.messageDao().getMessage(id)!!.status)
    }
}
