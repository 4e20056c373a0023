/*
 * Compose tests of the kid-mode and spam settings screens, built from real collaborators over one
 * real database and SettingsStore per test instance. They cover adding an allowlist number,
 * allowing a blocked conversation and adding spam and code keywords. They also cover saving a
 * guardian sync token through the running app against a stubbed remote service. Each test checks
 * both the screen and the stored result, waiting for screen text before reading the store. The
 * database is closed after every test.
 */
package app.navigation2

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.json.JSONArray
import org.json.JSONObject
import stubs.remote.RemoteServicesStub
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import app.remote.AllowlistRepository
import app.lexicon.LexiconStore
import app.remote.SyncClient
import app.sms.ingest.KidModeGate
import app.sms.ingest.SmsClassifier
import app.sms.ingest.UnknownSenderGate
import app.sms.ingest.UnknownSenderResweep
import com.message.app.data.filter.SpamFilter
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel
import com.message.app.presentation.viewmodel.SpamSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KidModeSpamScreensTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new instance per test, so each test opens its own database handle, which
     * close() releases afterwards.
     */
    private val db = AppModule.provideDatabase(context)
    private val store = SettingsStore(context)
    private val gate = KidModeGate(store, db.kidAllowlistDao())
    /**
     * The gate and the repository take the same store and the same database's allowlist DAO, so an
     * allow made through the repository is what the gate later reads.
     */
    private val kidMode = AllowlistRepository(context, store, db.kidAllowlistDao(), db.conversationDao(), gate)

    @After fun close() = db.close()

    @Test
    fun addAllowlistNumber() {
        val contacts = ContactsProvider(context)
        val vm = KidModeSettingsViewModel(kidMode, contacts, SyncClient(store, kidMode, LexiconStore(context, store)), store, db.conversationDao())
        rule.setContent { KidModeSettingsScreen(onBack = {}, openBlockedLog = {}, openChangePin = {}, viewModel = vm) }
        rule.onNodeWithText("Add number").performClick()
        // The first editable field takes the number and the second the label, in the dialog's
        // order.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("5550002")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Mom")
        // The list button, the dialog title, then the dialog's confirm button.
        rule.onAllNodes(androidx.compose.ui.test.hasText("Add number")).onLast().performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("5550002")).fetchSemanticsNodes().isNotEmpty() }
        // single() also fails the test unless the table holds exactly one row.
        val row = runBlocking { db.kidAllowlistDao().observeAll().first() }.single()
        assertEquals("5550002" to "Mom", row.number to row.label)
        rule.onNodeWithText("Mom").assertExists()
    }

    @Test
    fun allowConversationFromBlockedLog() {
        runBlocking {
            // Thread 1's sender is not on the allowlist, so once kid mode is on the conversation
            // shows in the blocked log with an Allow button.
            db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5550001", snippet = "hi",
                snippetTimestamp = 1, messageCount = 1, unreadCount = 0))
            kidMode.addAllowlistEntry("5550002", "Mom")
            kidMode.enableKidFlag()
        }
        val vm = KidModeBlockedLogViewModel(db.conversationDao(), kidMode)
        rule.setContent { KidModeBlockedLogScreen(onBack = {}, openConversation = {}, viewModel = vm) }
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Allow")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Allow").performClick()
        // The Allow button vanishing means the conversation left the blocked log; the gate check
        // then confirms its sender is no longer blocked.
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText("Allow")).fetchSemanticsNodes().isEmpty() }
        assertFalse(runBlocking { gate.isSenderBlocked("5550001", null) })
    }

    @Test
    fun addSpamKeyword() {
        val contacts = ContactsProvider(context)
        // The resweep needs the conversation repository and a gate for unknown senders, both given
        // Dispatchers.IO for their work.
        val repo = ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO)
        val resweep = UnknownSenderResweep(db.conversationDao(), db.messageDao(), repo,
            UnknownSenderGate(store, contacts, SmsClassifier(context, contacts, store)), gate, Dispatchers.IO)
        val spam = SpamFilter(context)
        val vm = SpamSettingsViewModel(spam, store, resweep)
        rule.setContent { SpamSettingsScreen(onBack = {}, viewModel = vm) }
        // Add with the field still empty stores nothing: an empty keyword would match every message.
        rule.onNodeWithText("Add keyword").performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("lottery")
        rule.onNodeWithText("Add keyword").performClick()
        rule.waitForIdle()
        // The list follows the store on the main looper, which waitUntil doesn't run. The store is read
        // once the screen has its write: a read made while a store's file is first written fails
        // (DataStore rethrows FileNotFound when the file appears between its open and its check).
        rule.awaitText("lottery")
        assertEquals(setOf("lottery"), runBlocking { spam.blockedKeywords.first() })
        // OTP keywords: the second field and its own add button (KeywordAddHandler caseIndex 1).
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Add code keyword"))
        rule.onNode(hasSetTextAction() and hasText("Code keyword")).performTextInput("passcode")
        rule.onNodeWithText("Add code keyword").performClick()
        // Waits on the view model's own list, idling the main looper between checks, before
        // reading the store directly.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); "passcode" in vm.otpKeywords.value }
        assertTrue("passcode" in runBlocking { store.otpKeywords.first() })
    }

    @Test
    fun guardianSyncTokenSavedFromSettingsIsUsedByTheSync() {
        // Started inside this test and stopped in finally, so a failing step still shuts the stub
        // down.
        val stub = RemoteServicesStub().start()
        try {
            // Config under the key good listing one allowed contact; that contact's name appears
            // only if the sync fetches it with the saved token.
            stub.guardianConfigs["good"] = JSONObject().put("version", 1).put("contacts", JSONArray()
                .put(JSONObject().put("name", "Mom").put("number", "5551234").put("allow_texts", true)))
            // Kid mode settings sit behind this PIN, entered below.
            runBlocking { kidMode.setPin("246810") }
            rule.launchMainActivity().use {
                rule.openSettings("Kid mode")
                rule.onNodeWithText("PIN").performTextInput("246810")
                rule.onNodeWithText("Unlock").performClick()
                rule.awaitText("Guardian sync token")
                rule.onNodeWithText("Guardian sync token").performClick()
                // The token is typed with surrounding spaces; the assertion below expects the
                // stored value trimmed.
                rule.onNode(hasSetTextAction()).performTextInput(" good ")
                rule.onNodeWithText("OK").performClick()
                // The contact appearing shows the sync used the saved token to fetch the stubbed
                // config.
                rule.awaitText("Mom")
                assertEquals("good", runBlocking { store.authTokenFlow.first() })
            }
        } finally {
            stub.stop()
        }
    }
}
