package com.message.app.data.worker

import android.content.ContentValues
import android.content.Context
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.prefs.SettingsStore
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.telephony.TelephonyStubProvider

/** Each worker built as the Hilt modules build it and run as WorkManager runs it. */
@RunWith(RobolectricTestRunner::class)
class RetentionWorkersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppModule.provideDatabase(context)
    private val settings = SettingsStore(context)
    private val day = 24 * 60 * 60 * 1000L
    private val now = System.currentTimeMillis()

    private val factory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                OtpCleanupWorker::class.java.name -> OtpCleanupWorker(appContext, workerParameters, db.messageDao(), settings)
                AutoDeleteWorker::class.java.name -> AutoDeleteWorker(appContext, workerParameters, db.messageDao(), settings)
                QuarantineCleanupWorker::class.java.name -> QuarantineCleanupWorker(
                    appContext, workerParameters, db.conversationDao(),
                    ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
                    settings,
                )
                else -> null
            }
    }

    private inline fun <reified W : ListenableWorker> run(): ListenableWorker.Result =
        TestListenableWorkerBuilder<W>(context).setWorkerFactory(factory).build().startWork().get()

    private fun message(id: Long, timestamp: Long, category: String? = null, deletedAt: Long? = null) = MessageEntity(
        id = id, threadId = 1, address = "5551", body = "code 123456", timestamp = timestamp, type = 1, status = 0,
        isRead = true, subscriptionId = -1, category = category, deletedTimestamp = deletedAt,
    )

    @After
    fun close() = db.close()

    @Test
    fun otpMessagesOlderThanADayAreDeletedFromProviderAndRoom() = runBlocking {
        TelephonyStubProvider.install(context)
        settings.setAutoDeleteOtpEnabled(true)
        for (m in listOf(message(1, now - day - 60_000, "otp"), message(2, now - 60_000, "otp"), message(3, now - 2 * day))) {
            db.messageDao().upsert(m)
            context.contentResolver.insert(Telephony.Sms.CONTENT_URI, ContentValues().apply {
                put("_id", m.id); put("address", m.address); put("body", m.body); put("date", m.timestamp)
            })
        }
        assertEquals(ListenableWorker.Result.success(), run<OtpCleanupWorker>())
        assertEquals(listOf(2L, 3L), db.messageDao().getMessagesByIds(listOf(1, 2, 3)).map { it.id }.sorted())
        val left = context.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("_id"), null, null, "_id")!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
        assertEquals(listOf(2L, 3L), left)
    }

    @Test
    fun trashOlderThanTheRetentionDaysIsPurged() = runBlocking {
        settings.setAutoDeleteDays(30)
        db.messageDao().upsert(message(1, now - 40 * day, deletedAt = now - 31 * day))
        db.messageDao().upsert(message(2, now - 40 * day, deletedAt = now - day))
        db.messageDao().upsert(message(3, now - 40 * day))
        assertEquals(ListenableWorker.Result.success(), run<AutoDeleteWorker>())
        assertEquals(listOf(2L, 3L), db.messageDao().getMessagesByIds(listOf(1, 2, 3)).map { it.id }.sorted())
    }

    @Test
    fun quarantinedThreadsOlderThan30DaysAreArchivedUnlessKidBlocked() = runBlocking {
        settings.setQuarantineAutoDeleteEnabled(true)
        fun quarantined(id: Long, at: Long, kidBlocked: Boolean = false) = ConversationEntity(
            threadId = id, recipientIds = "$id", snippet = "hi", snippetTimestamp = at, messageCount = 1, unreadCount = 0,
            isQuarantined = true, isKidBlocked = kidBlocked, quarantinedAt = at,
        )
        db.conversationDao().upsert(quarantined(1, now - 31 * day))
        db.conversationDao().upsert(quarantined(2, now - day))
        db.conversationDao().upsert(quarantined(3, now - 31 * day, kidBlocked = true))
        assertEquals(ListenableWorker.Result.success(), run<QuarantineCleanupWorker>())
        assertTrue(db.conversationDao().getConversation(1)!!.isArchived)
        assertFalse(db.conversationDao().getConversation(2)!!.isArchived)
        assertFalse(db.conversationDao().getConversation(3)!!.isArchived)
    }
}
