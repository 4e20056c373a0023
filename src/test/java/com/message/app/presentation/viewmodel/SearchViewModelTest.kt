/*
 * Tests search at three levels: the whole app from the conversation list, SearchScreen over a
 * SearchViewModel built by hand, and a single SearchResultItem. FakeContacts stands in for the
 * device's contacts provider with two numbers, and the Room rows give one of them a thread that
 * mentions "pizza". The screen tests type the query, submit it with the IME action and wait on the
 * semantics tree, idling the main looper where results arrive there. The second test also checks
 * that a contact whose number belongs to a private thread is left out.
 */
package com.message.app.presentation.viewmodel

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import app.presentation.coroutines.SearchResultsState
import com.message.app.data.local.database.MessageDatabase
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.data.repository.MessageRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.data.local.mapper.toDomain
import com.message.app.presentation.ui.search.SearchResultItem
import com.message.app.presentation.ui.search.SearchScreen
import app.navigation2.awaitText
import app.navigation2.launchMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.telephony.TelephonyStubProvider

/** The device's contacts (CP2) for the test: one row per phone number. */
class FakeContacts : ContentProvider() {
    /**
     * Each row holds a contact id, a display name and a phone number, and both names contain
     * "pizza".
     */
    private val rows = listOf(arrayOf<Any?>(1L, "Pizza Place", "+15550001"), arrayOf<Any?>(2L, "Pizza Secret", "+15550002"))
    override fun onCreate() = true
    /**
     * Answers every URI with a cursor whose columns follow the caller's projection.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            // A phone_lookup URI carries the number as its last path segment and keeps only the
            // row with exactly that number; any other URI returns both rows.
            val lookup = if (uri.path!!.contains("phone_lookup")) uri.lastPathSegment else null
            // Columns are filled by name from the row, and any column not mapped in the when below
            // is null.
            rows.filter { lookup == null || it[2] == lookup }.forEach { r ->
                addRow(projection!!.map { c ->
                    when (c) { "_id", "contact_id" -> r[0]; "display_name" -> r[1]; "data1", "data4" -> r[2]; "data2" -> 2; else -> null }
                })
            }
        }
    /**
     * The write methods do nothing, so no test can change the contacts.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new test instance opens its own database handle, and tearDown closes it.
     */
    private val db: MessageDatabase = AppModule.provideDatabase(context)

    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun fromTheListANameFindsTheContactAWordItsMessageAndTheContactOpensItsThread() {
        // Contacts and telephony are stubbed before the activity launches, so its first queries
        // already see them.
        Robolectric.setupContentProvider(FakeContacts::class.java, "com.android.contacts")
        TelephonyStubProvider.install(context)
        runBlocking {
            // Thread 1 is with +15550001, and both its snippet and its one message read "Pizza at
            // eight?".
            db.conversationDao().upsert(ConversationEntity(1, "+15550001", "Pizza at eight?", 1, 1, 0))
            db.messageDao().upsert(MessageEntity(1, 1, "+15550001", "Pizza at eight?", 1, 1, 0, true, subscriptionId = -1))
        }
        compose.launchMainActivity().use {
            // The list counts as shown once its Sort button is in the tree.
            compose.waitUntil(10000) { compose.onAllNodesWithContentDescription("Sort").fetchSemanticsNodes().isNotEmpty() }
            // The search button (no label) is the next one right of Sort.
            val sort = compose.onNodeWithContentDescription("Sort").fetchSemanticsNode().boundsInRoot
            val buttons = compose.onAllNodes(hasClickAction())
            val nodes = buttons.fetchSemanticsNodes()
            // Matched by id: buttons[i] would be fetched again at the click, after a banner may have shifted the list.
            val target = nodes.filter { it.boundsInRoot.top == sort.top && it.boundsInRoot.left > sort.left }.minBy { it.boundsInRoot.left }
            compose.onNode(SemanticsMatcher("the button found") { it.id == target.id }).performClick()
            // Waits for a text field, which only the search screen shows at this point.
            compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("pizza")
            compose.onNode(hasSetTextAction()).performImeAction()
            // The Contacts heading shows once the contact results have loaded.
            compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("Contacts").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Pizza at eight?").assertExists()
            // The contact row shows the number; a tap opens the thread with it.
            compose.onNodeWithText("+15550001", substring = true).performClick()
            // A node described as Send marks the conversation screen as open.
            compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithContentDescription("Send").fetchSemanticsNodes().isNotEmpty() }
            // The thread's rows page in after the chat's composer shows.
            compose.awaitText("Pizza at eight?")
        }
    }

    @Test
    fun searchFindsMessagesAndHidesContactsOfPrivateThreads() = runBlocking {
        Robolectric.setupContentProvider(FakeContacts::class.java, "com.android.contacts")
        // Thread 2 is private, and its number is Pizza Secret's.
        db.conversationDao().upsertAll(listOf(
            ConversationEntity(1, "+15550001", "", 1, 1, 0),
            ConversationEntity(2, "+15550002", "", 2, 1, 0, isPrivate = true),
        ))
        db.messageDao().upsert(MessageEntity(1, 1, "+15550001", "Pizza at eight?", 1, 1, 0, true, subscriptionId = -1))
        // "See you" is in thread 1 but lacks the query, so it must not be a result.
        db.messageDao().upsert(MessageEntity(2, 1, "+15550001", "See you", 2, 1, 0, true, subscriptionId = -1))
        val vm = SearchViewModel(
            MessageRepositoryImpl(db.messageDao(), Dispatchers.IO),
            ContactsProvider(context),
            ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
            SettingsStore(context),
            db.kidAllowlistDao(),
        )

        var opened = 0L
        // Composed on a later pass: the test starts effects at once, before the bar lays out its field.
        val shown = androidx.compose.runtime.mutableStateOf(false)
        // Nothing is composed until shown flips, and onMessageClick records the thread id it is
        // given.
        compose.setContent { if (shown.value) SearchScreen(onBackClick = {}, onMessageClick = { opened = it }, onContactClick = {}, viewModel = vm) }
        compose.runOnIdle { shown.value = true }
        compose.onNode(hasSetTextAction()).performTextInput("pizza")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Pizza at eight?").fetchSemanticsNodes().isNotEmpty() }
        // Clicking the hit passes thread 1's id on to opened.
        compose.onNodeWithText("Pizza at eight?").performClick()
        assertEquals(1L, opened)

        // The cast fails the test if search has not reached the ContactSearchReady state.
        val ready = vm.uiState.value.resultsState as SearchResultsState.ContactSearchReady

        assertEquals(listOf("Pizza at eight?"), ready.results.map { it.body })
        // The sender's name is found through the message's number, +15550001.
        assertEquals("Pizza Place", ready.results.single().senderName)
        // Both fake contacts match "pizza", yet only Pizza Place is returned, since Pizza Secret's
        // number belongs to private thread 2.
        assertEquals(listOf("Pizza Place"), ready.contacts.map { it.displayName })
    }

    @Test
    fun aHitAfterALetterWhoseLowercaseIsLongerShowsInItsRow() {
        // "İ" lowercases to two chars, so indexes found in a lowercased copy would pass the body's end.
        val message = MessageEntity(3, 1, "+15550001", "İstanbul pizza", 3, 1, 0, true, subscriptionId = -1).toDomain()
        // Renders one row with "pizza" as the query, and the test passes if the row composes and
        // shows the whole body.
        compose.setContent { SearchResultItem(message, "pizza") {} }
        compose.onNodeWithText("İstanbul pizza").assertExists()
    }
}
