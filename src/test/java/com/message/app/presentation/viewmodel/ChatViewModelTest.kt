/*
 * Exercises ChatViewModel on one conversation over a real Room database and real repositories,
 * with telephony stubs installed and Robolectric's SmsManager shadow recording what is sent.
 * viewModel() seeds thread 1 with message 7, incoming and unread, and message 8, outgoing, then
 * wires the view model with its dependencies. Tests act on it and poll with settle until
 * background work lands. Main is swapped for an UnconfinedTestDispatcher so its virtual clock can
 * be advanced for delayed work, and the database is closed after each test. The tests cover
 * paging, sending, drafts, starring and trash, in-thread search, reactions, undoing a delayed send
 * and MMS attachments.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import android.telephony.SmsManager
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.messages.Message
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.test.core.app.ApplicationProvider
import app.conversation.DraftRepository
import app.conversation.LinkPreviewRepository
import app.prefs.SettingsStore
import app.update.LinkPreviewFetcher
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.provider.MmsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.data.repository.MessageRepositoryImpl
import com.message.app.data.repository.SmsRepositoryImpl
import com.message.app.data.filter.MessageCategorizer
import com.message.app.data.provider.MmsSender
import com.message.app.data.provider.MmsSenderCompat
import app.mms.MmsSendTransport
import app.update.ApnResolver
import com.message.app.di.AppModule
import com.message.app.domain.repository.SmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.telephony.SmsSegmentingShadow
import org.robolectric.Shadows.shadowOf
import scheduling.ScheduledSendScheduler
import util.VCardExporter

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class])
class ChatViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This runs at construction, before the database and repositories are created.
     */
    private val telephony = stubs.telephony.TelephonyStubProvider.install(context)
    private val db = AppModule.provideDatabase(context)
    private val messages = MessageRepositoryImpl(db.messageDao(), Dispatchers.IO)
    private val drafts = DraftRepository(db.draftDao(), Dispatchers.IO)

    /**
     * The unconfined dispatcher starts Main coroutines eagerly, and its scheduler's virtual clock
     * is advanced by the search and undo tests.
     */
    private val main = UnconfinedTestDispatcher()
    @Before fun main() = Dispatchers.setMain(main)
    /**
     * resetMain restores the real Main dispatcher; closing releases the database this instance
     * opened.
     */
    @After fun reset() { Dispatchers.resetMain(); db.close() }

    /**
     * Upserts mean repeated calls overwrite the rows instead of adding copies. The threadId in
     * SavedStateHandle matches the seeded thread, and unreadCount 1 matches unread message 7.
     */
    private fun viewModel(): ChatViewModel = runBlocking {
        db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5551", snippet = "", snippetTimestamp = 0, messageCount = 2, unreadCount = 1))
        db.messageDao().upsert(MessageEntity(id = 7, threadId = 1, address = "5551", body = "lunch?", timestamp = 10, type = 1, status = 0, isRead = false, subscriptionId = -1))
        db.messageDao().upsert(MessageEntity(id = 8, threadId = 1, address = "5551", body = "sure", timestamp = 20, type = 2, status = 0, isRead = true, subscriptionId = -1))
        ChatViewModel(
            SavedStateHandle(mapOf("threadId" to 1L)), context,
            ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
            messages, smsRepository(), MmsProvider(context), ContactsProvider(context), db.scheduledMessageDao(),
            ScheduledSendScheduler(context, db.scheduledMessageDao()), SettingsStore(context), VCardExporter(context), drafts,
            LinkPreviewRepository(db.linkPreviewDao(), LinkPreviewFetcher(), Dispatchers.IO)
        )
    }

    // Built as the telephony branch's TelephonyFixture builds it; Robolectric's ShadowSmsManager
    // records what it sends.
    private fun smsRepository(): SmsRepository = SmsRepositoryImpl(
        context, db, db.messageDao(), db.conversationDao(), MmsProvider(context),
        MmsSender(context, MmsSendTransport(context, MmsSenderCompat(context, ApnResolver(context)), ApnResolver(context))),
        SettingsStore(context), Dispatchers.IO
    ).also { it.messageCategorizer = MessageCategorizer(context, ContactsProvider(context)) }
    /**
     * This reflects only the last message sent, formatted as "address:text", so the list is either
     * empty or has one entry.
     */
    private val sent: List<String>
        get() = shadowOf(context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
            ?.let { listOf("${it.destinationAddress}:${it.text}") }.orEmpty()

    /**
     * Polls every 20 ms for up to 5 seconds and returns quietly on timeout, so the assertion after
     * it reports the failure.
     */
    private fun settle(check: () -> Boolean) { val end = System.currentTimeMillis() + 5000; while (!check() && System.currentTimeMillis() < end) Thread.sleep(20) }

    @Test
    fun readsThreadFromRoomAndMarksItRead() = runBlocking {
        val vm = viewModel()
        // The no-op event handler is enough: the presenter still keeps the loaded pages, so size
        // and snapshot can be read.
        val presenter = object : PagingDataPresenter<Message>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<Message>) {}
        }
        // collectFrom keeps suspending while it collects, so it runs in its own job, which is
        // cancelled once the items are checked.
        val job = launch(Dispatchers.Main) { presenter.collectFrom(vm.messagesPaged.first()) }
        settle { presenter.size == 2 }
        // The order follows the timestamps: 10 for "lunch?", then 20 for "sure".
        assertEquals(listOf("lunch?", "sure"), presenter.snapshot().items.map { it.body })
        job.cancel()
        settle { !vm.uiState.value.isLoading }
        assertEquals(1L, vm.uiState.value.conversation!!.threadId)
        // This keeps the seeded unread count of 1, which was captured on load, even though the
        // thread is marked read.
        assertEquals(1, vm.initialUnreadCount.value)
    }

    @Test
    fun sendsTypedTextToTheRecipient() {
        val vm = viewModel()
        // The send goes to the loaded conversation's recipient, so the test waits for the
        // conversation first.
        settle { vm.uiState.value.conversation != null }
        vm.sendMessage("on my way")
        // Stopping on either outcome lets an error show up in assertNull instead of timing out
        // after 5 seconds.
        settle { sent.isNotEmpty() || vm.uiState.value.error != null }
        assertNull(vm.uiState.value.error)
        assertEquals(listOf("5551:on my way"), sent)
    }

    @Test
    fun draftSavedAndCleared() = runBlocking {
        val vm = viewModel()
        vm.saveDraft("half typed")
        // The DAO calls suspend, so the polling check wraps them in runBlocking.
        settle { runBlocking { db.draftDao().getDraft(1) } != null }
        assertEquals("half typed", db.draftDao().getDraft(1)!!.body)
        vm.clearDraft()
        settle { runBlocking { db.draftDao().getDraft(1) } == null }
        assertNull(db.draftDao().getDraft(1))
    }

    @Test
    fun starAndDeleteToTrash() = runBlocking {
        val vm = viewModel()
        vm.starMessage(7, true)
        vm.deleteMessage(8)
        // Starring and deleting may finish in either order, so the wait covers both.
        settle { runBlocking { messages.getDeletedMessages().isNotEmpty() && messages.getMessage(7)!!.isStarred } }
        assertTrue(messages.getMessage(7)!!.isStarred)
        // The deleted message appears in getDeletedMessages, so deleting moves it to trash rather
        // than dropping the row.
        assertEquals(listOf(8L), messages.getDeletedMessages().map { it.id })
    }

    @Test
    fun searchFindsAndNavigatesResults() {
        val vm = viewModel()
        // "u" occurs in both "lunch?" and "sure".
        vm.searchInConversation("u")
        // Moving the virtual clock forward 300 ms lets search work that is delayed on Main run.
        main.scheduler.advanceTimeBy(300)
        settle { vm.searchResults.value.size == 2 }
        // Newest first: message 8 at timestamp 20 comes before message 7 at timestamp 10.
        assertEquals(listOf(8L, 7L), vm.searchResults.value)
        vm.navigateSearchResult(forward = false)
        // With two results, stepping backward gives index 1, the last result.
        assertEquals(1, vm.currentSearchIndex.value)
    }

    @Test
    fun reactionToggledAndSentAsText() = runBlocking {
        val vm = viewModel()
        settle { vm.uiState.value.conversation != null }
        // The reaction string is stored on message 7 and also sent to the recipient as a text.
        vm.reactToMessage(7, "\u2764\ufe0f")
        settle { sent.isNotEmpty() }
        assertEquals("\u2764\ufe0f", messages.getMessage(7)!!.reactions)
        // The sent text quotes the reacted message's body in curly quotes.
        assertEquals(listOf("5551:Loved \u201clunch?\u201d"), sent)
    }

    @Test
    fun undoInsideTheSendDelayCancelsTheSend() = runBlocking {
        // The 3-second delay is reset to 0 at the end of the test so it does not carry into other
        // sends.
        SettingsStore(context).setSendDelaySeconds(3)
        val vm = viewModel()
        settle { vm.uiState.value.conversation != null }
        vm.sendMessage("oops")
        // The countdown starts at the configured 3 seconds.
        settle { vm.sendingCountdown.value == 3 }
        assertEquals(3, vm.sendingCountdown.value)
        vm.cancelPendingSend()
        // The virtual clock moves past the 3-second delay, and the short real sleep gives work on
        // other dispatchers time to send if the cancel failed.
        main.scheduler.advanceTimeBy(5000)
        Thread.sleep(200)
        assertTrue(sent.isEmpty())
        assertNull(vm.sendingCountdown.value)
        SettingsStore(context).setSendDelaySeconds(0)
        // Ending with Unit gives the test method a Unit return whatever the last call returns,
        // since JUnit runs only void test methods.
        Unit
    }

    @Test
    fun mmsPartsReadForMediaAttachments() = runBlocking {
        // The part row's mid of 9 ties it to the MMS message with id 9 that is seeded below.
        context.contentResolver.insert(android.net.Uri.parse("content://mms/part"), android.content.ContentValues().apply {
            put("mid", 9L); put("ct", "image/png"); put("name", "cat.png")
        })
        val vm = viewModel()
        // Message 9 is inserted after the view model exists, so the attachments must follow later
        // database changes.
        db.messageDao().upsert(MessageEntity(id = 9, threadId = 1, address = "5551", body = "", timestamp = 30, type = 1, status = 0, isRead = true, isMms = true, subscriptionId = -1))
        // A collector stays active while the test polls the value, and it is cancelled afterwards.
        val job = launch(Dispatchers.Main) { vm.mediaAttachments.collect {} }
        settle { vm.mediaAttachments.value.isNotEmpty() }
        job.cancel()
        // The map is keyed by message id, and message 9 has exactly one part.
        assertEquals("image/png", vm.mediaAttachments.value.getValue(9).single().mimeType)
        Unit
    }
}
