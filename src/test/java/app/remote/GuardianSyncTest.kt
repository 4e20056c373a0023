/*
 * Runs RemoteSyncWorker and FlagEventWorker against a local RemoteServicesStub that serves
 * guardian configs by token and collects posted events. A WorkerFactory builds both workers with
 * the same SyncClient, DAOs and SettingsStore the test inspects, so each worker's effects can be
 * checked directly in the database and settings. config(version) builds the guardian JSON: kid
 * mode on and two contacts, only one allowed to text. The database is closed and the stub stopped
 * after each test.
 */
package app.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.lexicon.ContentFlagger
import app.lexicon.LexiconStore
import app.prefs.SettingsStore
import app.sms.ingest.KidModeGate
import com.message.app.data.worker.FlagEventWorker
import com.message.app.data.worker.RemoteSyncWorker
import com.message.app.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.remote.RemoteServicesStub

/** Guardian sync and flag-event upload against the stand-in, the workers built as the Hilt modules build them. */
@RunWith(RobolectricTestRunner::class)
class GuardianSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val stub = RemoteServicesStub().start()
    private val db = AppModule.provideDatabase(context)
    private val settings = SettingsStore(context)
    private val lexicon = LexiconStore(context, settings)
    /**
     * The repository and its KidModeGate share one SettingsStore and allowlist DAO, so what a sync
     * writes is what the gate reads.
     */
    private val allowlist = AllowlistRepository(context, settings, db.kidAllowlistDao(), db.conversationDao(), KidModeGate(settings, db.kidAllowlistDao()))
    private val syncClient = SyncClient(settings, allowlist, lexicon)

    /**
     * Only the two workers under test are known; any other class name yields null.
     */
    private val factory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                RemoteSyncWorker::class.java.name -> RemoteSyncWorker(appContext, workerParameters, syncClient)
                FlagEventWorker::class.java.name -> FlagEventWorker(appContext, workerParameters, db.flagEventDao(), syncClient)
                else -> null
            }
    }

    /**
     * Builds a worker of type W through the factory and blocks on startWork's future, so the test
     * gets the worker's Result synchronously.
     */
    private inline fun <reified W : ListenableWorker> run(): ListenableWorker.Result =
        TestListenableWorkerBuilder<W>(context).setWorkerFactory(factory).build().startWork().get()

    /**
     * Only the version differs between calls.
     */
    private fun config(version: Int) = JSONObject().put("version", version).put("kid_mode", true).put(
        "contacts", JSONArray()
            .put(JSONObject().put("name", "Mom").put("number", "5551234").put("allow_texts", true))
            .put(JSONObject().put("name", "Ann").put("number", "5559876").put("allow_texts", false))
    )

    @After
    fun close() {
        db.close()
        stub.stop()
    }

    @Test
    fun goodTokenAppliesAllowlistAndKidModeOnlyWithParentPin() = runBlocking {
        stub.guardianConfigs["good"] = config(1)
        settings.setRemoteSyncToken("good")
        assertEquals(ListenableWorker.Result.success(), run<RemoteSyncWorker>())
        // Only the contact with allow_texts true reaches the allowlist, so just 5551234 is stored.
        assertEquals(listOf("5551234"), db.kidAllowlistDao().getAll().map { it.number })
        // Kid mode stays off after the first sync even though the config asks for it, because no
        // parent PIN is set yet.
        assertFalse(settings.kidModeEnabled.first())

        // With a PIN set, the next sync (version 2) turns kid mode on, and a successful run leaves
        // lastSyncError null.
        allowlist.setPin("246810")
        stub.guardianConfigs["good"] = config(2)
        run<RemoteSyncWorker>()
        assertTrue(settings.kidModeEnabled.first())
        assertEquals(null, settings.lastSyncError.first())
    }

    @Test
    fun badTokenIsRecordedAsUnauthorized() = runBlocking {
        // No config is registered for this token, so the sync fails and "unauthorized" is recorded
        // as the last error.
        settings.setRemoteSyncToken("bad")
        run<RemoteSyncWorker>()
        assertEquals("unauthorized", settings.lastSyncError.first())
    }

    @Test
    fun flaggedMessageIsPostedByTheFlagEventWorker() = runBlocking {
        // The test WorkManager must exist before flag(), which enqueues the unique work named
        // flag_events that is counted below.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        stub.guardianConfigs["good"] = config(1)
        settings.setRemoteSyncToken("good")
        // The text matches a lexicon term, so an event is stored and an upload enqueued; await()
        // returns once flagging is done.
        ContentFlagger(context, lexicon, db.flagEventDao()).flag("5551234", listOf("5551234"), "ur such a L0SER lol").await()
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("flag_events").get().size)

        // The worker posts the stored event, with the category and matched word from the lexicon
        // hit, and then empties the event table.
        assertEquals(ListenableWorker.Result.success(), run<FlagEventWorker>())
        val event = JSONObject(stub.events.single().second)
        assertEquals("bullying", event.getString("category"))
        assertEquals("L0SER", event.getString("matched"))
        assertTrue(db.flagEventDao().getAllEvents().isEmpty())
    }
}
