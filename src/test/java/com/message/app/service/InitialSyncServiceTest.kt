package com.message.app.service

import android.content.ContentValues
import android.provider.Telephony
import com.message.app.domain.model.MessageType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.SyncManager

@RunWith(RobolectricTestRunner::class)
class InitialSyncServiceTest {
    private val t = TelephonyFixture()

    @Test
    fun firstStartImportsThePhonesMessages() = runBlocking {
        fun sms(box: android.net.Uri, body: String, date: Long) = t.context.contentResolver.insert(box, ContentValues().apply {
            put("address", "5553333"); put("body", body); put("date", date); put("read", 1)
        })!!.lastPathSegment!!.toLong()
        val inId = sms(Telephony.Sms.Inbox.CONTENT_URI, "Lunch?", 1_000L)
        val outId = sms(Telephony.Sms.Sent.CONTENT_URI, "Sure", 2_000L)

        val controller = Robolectric.buildService(InitialSyncService::class.java)
        t.injected(controller.get()).apply { syncManager = SyncManager(t.sms); appPreferences = t.prefs }
        controller.create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 5_000
        while (!shadowOf(controller.get()).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(MessageType.RECEIVED.ordinal, t.db.messageDao().getMessage(inId)!!.type)
        assertEquals(MessageType.SENT.ordinal, t.db.messageDao().getMessage(outId)!!.type)
        val conversation = t.db.conversationDao().getConversation(t.db.messageDao().getMessage(inId)!!.threadId)!!
        assertEquals("Sure", conversation.snippet)
    }
}
