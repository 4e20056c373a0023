package com.message.app.service

import android.Manifest
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Intent
import android.provider.Telephony
import com.message.app.data.local.entity.BlockedNumberEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

/** SMS_DELIVER through SmsReceiver, its fields injected by MessageApp's Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class SmsReceiverTest {
    private val t = TelephonyFixture()
    /** Injected on its first broadcast (any action), so a test can set the state it reads. */
    private val receiver = SmsReceiver().also { it.onReceive(t.context, Intent("inject")) }
    private val posted get() = shadowOf(t.context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before fun smsRole() =
        Shadow.extract<ShadowRoleManager>(t.context.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)

    private fun receive(from: String, text: String) = t.deliver(receiver, smsDeliverIntent(from, text), hilt = true)
    private fun thread(address: String) = runBlocking { receiver.conversationDao.getConversation(Telephony.Threads.getOrCreateThreadId(t.context, address))!! }

    @Test
    fun deliveredSmsIsStoredCategorisedAndNotified() = runBlocking {
        receive("5551234", "Your verification code is 482913")

        t.context.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, arrayOf("_id", "thread_id", "address", "body"), null, null, null)!!.use {
            assertEquals(1, it.count); it.moveToFirst()
            assertEquals("5551234", it.getString(2))
            val message = receiver.database.messageDao().getMessage(it.getLong(0))!!
            assertEquals("Your verification code is 482913", message.body)
            // As MessageDao's OTP clean-up reads the message and the list's chips the conversation.
            assertEquals("otp", message.category)
            val conversation = receiver.conversationDao.getConversation(it.getLong(1))!!
            assertEquals("OTP" to 1, conversation.latestCategory to conversation.unreadCount)
        }
        assertEquals(1, posted.size)
        assertEquals("Your verification code is 482913", posted[0].extras.getCharSequence("android.text").toString())
    }

    @Test
    fun kidModeHoldsBackUnlistedSender() = runBlocking {
        receiver.appPreferences.setKidModeEnabled(true)
        receive("5550001", "hi there")
        assertTrue(thread("5550001").isKidBlocked)
        assertEquals(0, posted.size)
    }

    @Test
    fun blockedNumberIsNotNotified() = runBlocking {
        receiver.database.blockedNumberDao().insert(BlockedNumberEntity("+15550002", "5550002", 1L))
        receive("5550002", "hi there")
        assertEquals(1, thread("5550002").messageCount)
        assertEquals(0, posted.size)
    }

    @Test
    fun unknownSenderIsQuarantinedWhenBlockUnknownIsOn() = runBlocking {
        shadowOf(t.context).grantPermissions(Manifest.permission.READ_CONTACTS)
        receiver.appPreferences.setBlockUnknownSenders(true)
        receive("5550003", "hi there")
        assertTrue(thread("5550003").isQuarantined)
        assertTrue(thread("5550003").quarantinedAt > 0)
        assertEquals(0, posted.size)
    }

    @Test
    fun tapbackIsIngestedAsReaction() = runBlocking {
        receive("5550004", "see you at noon")
        receive("5550004", "Liked \u201csee you at noon\u201d")
        val messages = receiver.database.messageDao().findRecentMessagesInThread(thread("5550004").threadId, 10)
        assertEquals("\ud83d\udc4d", messages.single { it.body == "see you at noon" }.reactions)
        assertTrue(messages.single { it.body.startsWith("Liked") }.isRead)
        // The reaction, stored read, adds nothing to the unread count, here or in the provider.
        assertEquals(1, thread("5550004").unreadCount)
        t.context.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, arrayOf("read"), "body LIKE ?", arrayOf("Liked%"), null)!!.use {
            it.moveToFirst(); assertEquals(1, it.getInt(0))
        }
    }
}
