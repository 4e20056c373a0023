package com.message.app.service

import android.app.NotificationManager
import android.app.role.RoleManager
import android.provider.Telephony
import app.sms.NotificationHelper
import com.message.app.data.filter.MessageCategorizer
import com.message.app.data.filter.SpamFilter
import com.message.app.data.provider.ContactsProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest {
    private val t = TelephonyFixture()

    @Test
    fun deliveredSmsIsStoredCategorisedAndNotified() = runBlocking {
        Shadow.extract<ShadowRoleManager>(t.context.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        val receiver = SmsReceiver().apply {
            smsRepository = t.sms; database = t.db; conversationDao = t.db.conversationDao(); messageDao = t.db.messageDao()
            appPreferences = t.prefs; messageCategorizer = MessageCategorizer(t.context, ContactsProvider(t.context))
            notificationHelper = NotificationHelper(); spamFilter = SpamFilter(t.context)
        }
        t.deliver(receiver, smsDeliverIntent("5551234", "Your verification code is 482913"))

        t.context.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, arrayOf("_id", "thread_id", "address", "body"), null, null, null)!!.use {
            assertEquals(1, it.count); it.moveToFirst()
            assertEquals("5551234", it.getString(2))
            val message = t.db.messageDao().getMessage(it.getLong(0))!!
            assertEquals("Your verification code is 482913", message.body)
            assertEquals("OTP", message.category)
            assertEquals(1, t.db.conversationDao().getConversation(it.getLong(1))!!.unreadCount)
        }
        val posted = shadowOf(t.context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Your verification code is 482913", posted[0].extras.getCharSequence("android.text").toString())
    }
}
