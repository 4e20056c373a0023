/*
 * Runs three cleanup workers once each, built by a custom WorkerFactory over the same database and
 * SettingsStore the test writes to, and started through TestListenableWorkerBuilder. Each test
 * turns on the matching setting, seeds rows dated relative to one instant, runs the worker and
 * checks which rows remain. The OTP test also delivers SMS through SmsReceiver into a telephony
 * fixture, so deletions are checked in the provider as well as in Room. The database is closed
 * after each test.
 */
package com.message.app.data.worker

import android.app.role.RoleManager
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
import com.message.app.service.SmsReceiver
import com.message.app.service.TelephonyFixture
import com.message.app.service.smsDeliverIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowRoleManager

/** Each worker built as the Hilt modules build it and run as WorkManager runs it. */
@RunWith(RobolectricTestRunner::class)
class RetentionWorkersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The factory's workers get this instance's DAOs, so what they change is exactly what the
     * assertions read.
     */
    private val db = AppModule.provideDatabase(context)
    private val settings = SettingsStore(context)
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Read once per test instance, so all seeded timestamps in a test share one reference point.
     */
    private val now = System.currentTimeMillis()

    /**
     * Hands each known worker class its dependencies directly and returns null for any other class
     * name.
     */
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

    /**
     * startWork returns a future, and get() blocks until the worker finishes, so the assertions
     * after run see its writes.
     */
    private inline fun <reified W : ListenableWorker> run(): ListenableWorker.Result =
        TestListenableWorkerBuilder<W>(context).setWorkerFactory(factory).build().startWork().get()

    /**
     * Every seeded message has a code-like body in thread 1; a null deletedAt means the message is
     * not in the trash.
     */
    private fun message(id: Long, timestamp: Long, deletedAt: Long? = null) = MessageEntity(
        id = id, threadId = 1, address = "5551", body = "code 123456", timestamp = timestamp, type = 1, status = 0,
        isRead = true, subscriptionId = -1, deletedTimestamp = deletedAt,
    )

    @After
    fun close() = db.close()

    @Test
    fun otpMessagesOlderThanADayAreDeletedFromProviderAndRoom() = runBlocking {
        val t = TelephonyFixture()
        // The shadow role manager reports the SMS role as held before any message is delivered or
        // cleaned up.
        Shadow.extract<ShadowRoleManager>(context.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        settings.setAutoDeleteOtpEnabled(true)
        // Delivered as Android delivers SMS (the PDU's time is in 2024); a fresh code the same repository stores.
        val receiver = SmsReceiver()
        t.deliver(receiver, smsDeliverIntent("5551234", "Your verification code is 482913"), hilt = true)
        t.deliver(receiver, smsDeliverIntent("5550001", "see you at noon"), hilt = true)
        // This code is one minute old, well under a day, so it must survive the cleanup.
        t.sms.insertIncoming("5551234", "Your login code is 135790", now - 60_000)
        assertEquals(ListenableWorker.Result.success(), run<OtpCleanupWorker>())
        val kept = listOf("Your login code is 135790", "see you at noon")
        // Only the recent code and the message without a code remain in Room; bodies are sorted so
        // the order of results doesn't matter.
        assertEquals(kept, db.messageDao().search("").map { it.body }.sorted())
        // Reads the provider directly, so the test shows the same rows were removed there, not
        // only in Room.
        val left = context.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("body"), null, null, null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(kept, left.sorted())
    }

    @Test
    fun trashOlderThanTheRetentionDaysIsPurged() = runBlocking {
        settings.setAutoDeleteDays(30)
        // With 30 days kept, message 1 (trashed 31 days ago) is purged and message 2 (trashed a
        // day ago) stays. Message 3 is 40 days old but not trashed, so age alone does not purge
        // it.
        db.messageDao().upsert(message(1, now - 40 * day, deletedAt = now - 31 * day))
        db.messageDao().upsert(message(2, now - 40 * day, deletedAt = now - day))
        db.messageDao().upsert(message(3, now - 40 * day))
        assertEquals(ListenableWorker.Result.success(), run<AutoDeleteWorker>())
        // getMessagesByIds returns only the rows still present, so ids 2 and 3 remain.
        assertEquals(listOf(2L, 3L), db.messageDao().getMessagesByIds(listOf(1, 2, 3)).map { it.id }.sorted())
    }

    @Test
    fun quarantinedThreadsOlderThan30DaysAreArchivedUnlessKidBlocked() = runBlocking {
        settings.setQuarantineAutoDeleteEnabled(true)
        // Builds a quarantined thread whose quarantine time and snippet time are both the given
        // instant.
        fun quarantined(id: Long, at: Long, kidBlocked: Boolean = false) = ConversationEntity(
            threadId = id, recipientIds = "$id", snippet = "hi", snippetTimestamp = at, messageCount = 1, unreadCount = 0,
            isQuarantined = true, isKidBlocked = kidBlocked, quarantinedAt = at,
        )
        // Thread 1 is past 30 days, thread 2 is one day in, and thread 3 is as old as thread 1 but
        // kid-blocked, which keeps it out of the cleanup.
        db.conversationDao().upsert(quarantined(1, now - 31 * day))
        db.conversationDao().upsert(quarantined(2, now - day))
        db.conversationDao().upsert(quarantined(3, now - 31 * day, kidBlocked = true))
        assertEquals(ListenableWorker.Result.success(), run<QuarantineCleanupWorker>())
        // The cleanup archives the thread rather than deleting it: the row is still there with
        // isArchived set.
        assertTrue(db.conversationDao().getConversation(1)!!.isArchived)
        assertFalse(db.conversationDao().getConversation(2)!!.isArchived)
        assertFalse(db.conversationDao().getConversation(3)!!.isArchived)
    }
}
