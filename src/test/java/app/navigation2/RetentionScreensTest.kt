/*
 * UI tests for the trash, starred and archived screens over the app's Room database. Rows are
 * seeded through the DAOs or repositories. Each screen is then hosted with its view model, except
 * the delete-forever test, which reaches Trash through MainActivity's settings. Assertions read
 * the rows back from Room after the on-screen list empties.
 */
package app.navigation2

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.data.repository.MessageRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.presentation.viewmodel.ArchivedViewModel
import com.message.app.presentation.viewmodel.StarredViewModel
import com.message.app.presentation.viewmodel.TrashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Trash, Starred and ArchivedConversations screens over Room. */
@RunWith(RobolectricTestRunner::class)
class RetentionScreensTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppModule.provideDatabase(context)
    /**
     * One repository over the shared database serves both the view models and the direct calls in
     * the tests.
     */
    private val messages = MessageRepositoryImpl(db.messageDao(), Dispatchers.IO)

    @After
    fun close() = db.close()

    /**
     * Seeds message 7 in thread 3 from "5551"; a non-null deletedTimestamp is how a message is
     * marked as in the trash here.
     */
    private fun message(deleted: Boolean = false, starred: Boolean = false) = runBlocking {
        db.messageDao().upsert(MessageEntity(id = 7, threadId = 3, address = "5551", body = "the body", timestamp = 1,
            type = 1, status = 0, isRead = true, subscriptionId = 1, isStarred = starred,
            deletedTimestamp = if (deleted) 2L else null))
    }

    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun trashShowsADeletedMessageAndRestoresIt() {
        message(deleted = true)
        // The view model reads the same database that message() wrote to.
        val vm = TrashViewModel(messages, ContactsProvider(context), SettingsStore(context))
        rule.setContent { TrashScreen(onBack = {}, viewModel = vm) }
        waitFor("the body")
        // The action's content description includes the sender's address, here "Restore 5551".
        rule.onNodeWithContentDescription("Restore 5551").performClick()
        waitFor("Trash is empty")
        // Restoring clears deletedTimestamp but keeps the row, so getMessage still finds message
        // 7.
        assertNull(runBlocking { db.messageDao().getMessage(7)!!.deletedTimestamp })
    }

    @Test
    fun deleteForeverFromSettingsTrashEmptiesTheOpenList() {
        message()
        // The message is seeded live and then deleted through the repository, so the trash entry
        // is written the way the app writes it.
        runBlocking { messages.delete(7) }
        rule.launchMainActivity().use {
            rule.openSettings("Trash")
            rule.awaitText("the body")
            rule.onNodeWithContentDescription("Delete 5551 forever").performClick()
            // The confirmation is the clickable node with this text, which keeps it apart from any
            // non-clickable text saying the same.
            rule.onNode(hasText("Delete forever") and hasClickAction()).performClick()
            rule.awaitText("Trash is empty")
            // A null row means the delete removed the message instead of marking it.
            assertNull(runBlocking { db.messageDao().getMessage(7) })
        }
    }

    @Test
    fun starredShowsAStarredMessageAndUnstarRemovesIt() {
        message(starred = true)
        val vm = StarredViewModel(messages, ContactsProvider(context))
        rule.setContent { StarredScreen(onBack = {}, openConversation = {}, viewModel = vm) }
        waitFor("the body")
        // The star control toggles, so clicking "Star 5551" on a starred message unstars it.
        rule.onNodeWithContentDescription("Star 5551").performClick()
        waitFor("No starred messages")
        // The flag is read back from Room after the list shows empty.
        assertFalse(runBlocking { db.messageDao().getMessage(7)!!.isStarred })
    }

    @Test
    fun archivedShowsAnArchivedConversationAndOpensIt() {
        val conversations = ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(),
            db.scheduledMessageDao(), Dispatchers.IO)
        runBlocking {
            db.conversationDao().upsert(ConversationEntity(threadId = 3, recipientIds = "5551", snippet = "hi",
                snippetTimestamp = 1, messageCount = 1, unreadCount = 0, title = "Ann"))
            // Archiving goes through the repository, so the flag is set the way the app sets it.
            conversations.archive(3, true)
        }
        var opened: Long? = null
        rule.setContent { ArchivedScreen(onBack = {}, openConversation = { opened = it }, viewModel = ArchivedViewModel(conversations)) }
        waitFor("Ann")
        rule.onNodeWithText("Ann").performClick()
        // performClick waits for idle, so the callback has already recorded thread 3 by the time
        // it is checked.
        assertEquals(3L, opened)
    }
}
