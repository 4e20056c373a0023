package com.message.app.service

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.role.RoleManager
import android.app.RemoteInput
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SmsManager
import app.sms.NotificationHelper
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.repository.ConversationRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager
import stubs.telephony.SmsSegmentingShadow

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class])
class NotificationActionsTest {
    private val t = TelephonyFixture()
    private val notifications = t.context.getSystemService(NotificationManager::class.java)

    private fun incoming(): Long = runBlocking {
        val threadId = t.sms.insertIncoming("5557777", "Code 4821 is your login code", 1_000L)
        NotificationHelper().postNotification(t.context, threadId, "5557777", "Code 4821 is your login code", null, android.R.drawable.sym_def_app_icon, 1_000L, null, false)
        threadId
    }

    private fun actionReceiver() = NotificationActionReceiver().apply {
        notificationHelper = NotificationHelper()
        actionsHelper = ConversationRepositoryImpl(t.context, t.db.conversationDao(), t.db.messageDao(), t.db.draftDao(), t.db.scheduledMessageDao(), Dispatchers.IO)
    }

    @Test
    fun markReadClearsUnreadAndCancelsNotification() = runBlocking {
        val threadId = incoming()
        t.deliver(actionReceiver(), Intent("ACTION_MARK_READ").putExtra("thread_id", threadId))
        assertEquals(0, t.db.conversationDao().getConversation(threadId)!!.unreadCount)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    /** An SMS delivered to SmsReceiver, injected by MessageApp's graph, and the intents its notification carries. */
    private fun received(from: String, text: String): Pair<Long, Notification> {
        Shadow.extract<ShadowRoleManager>(t.context.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        t.deliver(SmsReceiver(), smsDeliverIntent(from, text), hilt = true)
        return Telephony.Threads.getOrCreateThreadId(t.context, from) to shadowOf(notifications).allNotifications.single()
    }
    private fun PendingIntent.intent() = shadowOf(this).savedIntent

    @Test
    fun copyOnAnOtpNotificationPutsCodeOnClipboard() {
        val (_, posted) = received("5551234", "Your verification code is 482913")
        val copy = posted.actions.map { it.actionIntent.intent() }.single { it.action == NotificationActionReceiver.ACTION_COPY_OTP }
        t.deliver(NotificationActionReceiver(), copy, async = false, hilt = true)
        assertEquals("482913", t.context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun dismissingANotificationStoresTheMessageTimeAsWatermark() = runBlocking {
        val (threadId, posted) = received("5550001", "see you at noon")
        assertTrue(posted.actions.none { it.actionIntent.intent().action == NotificationActionReceiver.ACTION_COPY_OTP })
        t.deliver(NotificationActionReceiver(), posted.deleteIntent.intent(), hilt = true)
        val conversation = t.db.conversationDao().getConversation(threadId)!!
        assertEquals(conversation.snippetTimestamp, conversation.notificationDismissedTs)
        assertTrue(conversation.notificationDismissedTs > 0)
    }

    /** MainActivity gives each thread its own channel; the thread's next message is posted there, so what the user sets on it applies. */
    @Test
    fun aThreadsNextMessageUsesItsOwnChannel() = runBlocking {
        val (threadId, _) = received("5552020", "first")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        coroutineScope { NotificationHelper().buildPlaceholderNotifications(activity, this, listOf(threadId), emptyMap(), emptyMap()) }
        t.deliver(SmsReceiver(), smsDeliverIntent("5552020", "second"), hilt = true)
        assertEquals("messages_conv_$threadId", shadowOf(notifications).allNotifications.single().channelId)
    }

    private fun reply(threadId: Long, address: String, text: String) {
        val reply = Intent().putExtra("address", address).putExtra("thread_id", threadId)
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply_text").build()), reply, Bundle().apply { putCharSequence("reply_text", text) })
        t.deliver(NotificationReplyReceiver().apply {
            replyHelper = t.sms; appPreferences = t.prefs; conversationDao = t.db.conversationDao(); notificationHelper = NotificationHelper()
        }, reply)
    }

    @Test
    fun inlineReplySendsSms() = runBlocking {
        reply(incoming(), "5557777", "Thanks")
        val sent = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("5557777" to "Thanks", sent.destinationAddress to sent.text)
    }

    @Test
    fun inlineReplyInAGroupGoesOutAsMms() = runBlocking {
        t.db.conversationDao().upsert(ConversationEntity(threadId = 77, recipientIds = "5550101, 5550102", snippet = "Hi", snippetTimestamp = 1, messageCount = 1, unreadCount = 1))
        reply(77, "5550101", "See you")
        val params = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentMultimediaMessageParams
        val req = PduParser(t.context.contentResolver.openInputStream(params.contentUri)!!.use { it.readBytes() }, true).parse() as SendReq
        assertEquals(listOf("5550101", "5550102"), req.to.map { it.string })
    }
}
