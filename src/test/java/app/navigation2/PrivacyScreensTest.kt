/*
 * UI tests for the private, quarantined, blocked and archived conversation lists over the app's
 * Room database. Each test seeds conversation rows through the DAO or ConversationRepositoryImpl
 * before any UI starts. Some tests host a single screen with its view model built here. Others
 * launch MainActivity and go through the list menu. The shared database is closed after each test.
 */
package app.navigation2

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.lock.PinLockManager
import app.prefs.SettingsStore
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.presentation.viewmodel.BlockedViewModel
import com.message.app.presentation.viewmodel.PrivateConversationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PrivateGate, PrivateConversations, QuarantinedConversations and BlockedConversations screens over Room (the gate and quarantine reached from MainActivity's list menu). */
@RunWith(RobolectricTestRunner::class)
class PrivacyScreensTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Tests that launch MainActivity expect the rows written here to show, so this must be the
     * database the activity reads too.
     */
    private val db = AppModule.provideDatabase(context)
    private val repository = ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(),
        db.scheduledMessageDao(), Dispatchers.IO)

    @After
    fun close() = db.close()

    /**
     * Seeds one conversation, thread 3 titled "Ann" with number "5553"; the flags go straight into
     * the stored row.
     */
    private fun thread(quarantined: Boolean = false, blocked: Boolean = false) = runBlocking {
        db.conversationDao().upsert(ConversationEntity(threadId = 3, recipientIds = "5553", snippet = "hi",
            snippetTimestamp = 1, messageCount = 1, unreadCount = 0, title = "Ann", isQuarantined = quarantined,
            isBlocked = blocked))
    }

    /**
     * Polls until some node shows text, failing after five seconds.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun privateConversationOpensFromTheListMenuThroughItsPinGate() {
        thread()
        runBlocking {
            // Marking the thread private and setting the PIN happen before launch, so the gate has
            // a PIN to check against.
            repository.setPrivate(3, true)
            PinLockManager(SettingsStore(context)).setPin("123456")
        }
        rule.launchMainActivity().use {
            rule.openListMenu("Private conversations")
            // A wrong six-digit PIN first, so the error path is covered before the right PIN
            // unlocks the list.
            rule.onNodeWithText("PIN").performTextReplacement("000000")
            rule.onNodeWithText("Unlock").performClick()
            rule.awaitText("Wrong PIN")
            rule.onNodeWithText("PIN").performTextReplacement("123456")
            rule.onNodeWithText("Unlock").performClick()
            rule.awaitText("Ann")
            rule.onNodeWithText("Ann").performClick()
            // A node described as "Send" appears only once the chat has opened.
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Send").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun privateConversationShowsAndRemoveFromPrivateClearsIt() {
        thread()
        runBlocking { repository.setPrivate(3, true) }
        // The view model is built here, so the screen uses the same repository that the assertion
        // queries.
        val vm = PrivateConversationsViewModel(repository, PinLockManager(SettingsStore(context)))
        rule.setContent { PrivateConversationsScreen(onBack = {}, openConversation = {}, viewModel = vm) }
        waitFor("Ann")
        rule.onNodeWithContentDescription("Remove Ann from private").performClick()
        waitFor("No private conversations")
        // The flag is read back from Room, so the row really changed and not only the list on
        // screen.
        assertFalse(runBlocking { repository.getConversation(3)!!.isPrivate })
    }

    @Test
    fun quarantineFromTheListMenuMovesAConversationToTheInbox() {
        thread(quarantined = true)
        rule.launchMainActivity().use {
            // Quarantined threads are reached from the list menu, so the seeded thread must show
            // there and not in the main list.
            rule.openListMenu("Quarantine")
            rule.awaitText("Ann")
            rule.onNodeWithContentDescription("Move to inbox").performClick()
            rule.awaitText("Quarantine is empty")
            assertFalse(runBlocking { repository.getConversation(3)!!.isQuarantined })
        }
    }

    @Test
    fun conversationsWithoutANameShowTheNumberAsTheListDoes() {
        // As ConversationUpdater stores an unknown sender's thread: no title.
        runBlocking {
            // Threads 3 and 4 get numbers "5553" and "5554" from the string template, with no
            // title.
            for (id in 3L..4L) db.conversationDao().upsert(ConversationEntity(threadId = id, recipientIds = "555$id",
                snippet = "hi", snippetTimestamp = 1, messageCount = 1, unreadCount = 0))
            repository.archive(3, true)
            // Thread 3 is archived and thread 4 blocked, so each appears only in its own list.
            repository.block(4, true)
        }
        rule.launchMainActivity().use {
            rule.openListMenu("Archived")
            rule.awaitText("5553")
            rule.onNodeWithContentDescription("Back").performClick()
            // Back from Archived must reach the list again before the menu can be reopened.
            rule.awaitText("Messages")
            // The blocked list's row is the private and quarantine lists' row too.
            rule.openListMenu("Blocked")
            rule.awaitText("5554")
            // Tapping the blocked row opens that conversation's chat.
            rule.onNodeWithText("5554").performClick()
            // The chat's header opens the conversation info, titled with the number.
            rule.awaitText("5554")
            // The number now shown in the chat header is tapped to open the info screen.
            rule.onNodeWithText("5554").performClick()
            // "Call" appears only on the info screen; the number must still show there as its
            // title.
            rule.awaitText("Call")
            rule.onNodeWithText("5554").assertExists()
        }
    }

    @Test
    fun blockedConversationUnblocks() {
        // A blocked copy of the Ann thread, so the blocked list shows one row.
        thread(blocked = true)
        val vm = BlockedViewModel(repository)
        rule.setContent { BlockedScreen(onBack = {}, openConversation = {}, viewModel = vm) }
        waitFor("Ann")
        rule.onNodeWithText("Unblock").performClick()
        waitFor("No blocked numbers")
        // Unblocking is checked in Room, not only by the empty-list text.
        assertTrue(runBlocking { !repository.getConversation(3)!!.isBlocked })
    }
}
