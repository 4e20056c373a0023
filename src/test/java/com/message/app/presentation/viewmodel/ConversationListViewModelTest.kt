/*
 * Drives ConversationListViewModel end to end against a real Room database from AppModule, a real
 * ConversationRepositoryImpl and an SmsRepository proxy that only answers that the app is the
 * default SMS app. setUp seeds six threads, and only threads 1 and 2 are in none of the archived,
 * blocked, quarantined or private states, so those two make up the inbox the tests expect. Each
 * test acts through the view model and then polls uiState or the stored rows, because results come
 * back through Dispatchers.IO and the main looper rather than at once.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.conversation.DraftRepository
import app.prefs.SettingsStore
import app.presentation.coroutines.ConversationCategory
import app.presentation.coroutines.ConversationListSuccess
import app.presentation.coroutines.SortOrder
import app.update.UpdateChecker
import app.update.UpdateManager
import com.message.app.data.local.database.MessageDatabase
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.DraftEntity
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.domain.repository.SmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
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
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ConversationListViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: MessageDatabase
    private lateinit var vm: ConversationListViewModel

    // SmsRepositoryImpl is not in the build yet; the list only asks whether it is the default app.
    private val sms = java.lang.reflect.Proxy.newProxyInstance(
        SmsRepository::class.java.classLoader, arrayOf(SmsRepository::class.java)
    ) { _, method, _ -> if (method.name == "isDefaultSmsApp") true else Unit } as SmsRepository

    /**
     * Builds a thread whose snippetTimestamp is time, so in this seed a higher id is also a newer
     * thread; recipientIds, snippet and title all come from the id.
     */
    private fun row(id: Long, time: Long, category: String? = null) = ConversationEntity(
        threadId = id, recipientIds = "$id", snippet = "s$id", snippetTimestamp = time, messageCount = 1,
        unreadCount = 0, title = "T$id", latestCategory = category
    )

    @Before
    fun setUp() = runBlocking {
        // Main is replaced before the view model is built, so coroutines it launches on the main
        // dispatcher run on the unconfined test dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        db = AppModule.provideDatabase(context)
        val dao = db.conversationDao()
        // Threads 3 to 6 each carry one hiding flag, and the assertions below count on the inbox
        // leaving all of them out.
        dao.upsertAll(listOf(
            row(1, 10), row(2, 20, "OTP"),
            row(3, 30).copy(isArchived = true), row(4, 40).copy(isBlocked = true),
            row(5, 50).copy(isQuarantined = true), row(6, 60).copy(isPrivate = true),
        ))
        // A draft for thread 1 only, which the first test expects to see as that row's draftText.
        db.draftDao().saveDraft(DraftEntity(1, "later", 1))
        val conversations = ConversationRepositoryImpl(
            context, dao, db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO
        )
        vm = ConversationListViewModel(
            context, conversations, sms, ContactsProvider(context), DraftRepository(db.draftDao(), Dispatchers.IO), SettingsStore(context),
            UpdateManager(context, UpdateChecker())
        )
    }

    @After
    fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    /** Polls [get] until [done], idling the main looper between reads (some updates arrive there). */
    private fun <T> poll(get: () -> T, done: (T) -> Boolean): T {
        // The 15-second limit is checked only after a read misses, so a condition that already
        // holds returns without sleeping.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            val value = get()
            if (done(value)) return value
            check(System.currentTimeMillis() < end) { "timed out" }
            // Running the queued main-looper tasks lets updates posted there reach uiState before
            // the next read.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Any state other than ConversationListSuccess gives null, which keeps the poll going, so the
     * !! never meets a null result.
     */
    private fun ids(until: (List<Long>) -> Boolean): List<Long> =
        poll({ (vm.uiState.value as? ConversationListSuccess)?.conversations?.map { it.threadId } }, { it != null && until(it) })!!

    private fun stored(id: Long) = runBlocking { db.conversationDao().getConversation(id) }

    private fun awaitRoom(check: () -> Boolean) = poll(check) { it }

    @Test
    fun browseWithSortAndCategoryFilter() {
        // Newest first by default: thread 2 (time 20) comes before thread 1 (time 10).
        assertEquals(listOf(2L, 1L), ids { it.size == 2 })
        val state = vm.uiState.value as ConversationListSuccess
        assertEquals("later", state.conversations.single { it.threadId == 1L }.draftText)

        vm.setSortOrder(SortOrder.OLDEST_FIRST)
        assertEquals(listOf(1L, 2L), ids { it == listOf(1L, 2L) })
        // Only thread 2 was seeded with latestCategory "OTP", so the filter leaves a single row.
        vm.setCategoryFilter(ConversationCategory.OTP)
        assertEquals(listOf(2L), ids { it.size == 1 })
    }

    @Test
    fun perConversationAndSelectionActions() {
        ids { it.size == 2 }
        // Three writes are issued with no wait between them, and awaitRoom then waits for all
        // three to land in the stored row.
        vm.togglePin(1)
        vm.toggleMute(1)
        vm.markUnread(1)
        awaitRoom { stored(1)!!.isPinned && stored(1)!!.isMuted && stored(1)!!.unreadCount == 1 }
        // Unread first puts the older, now unread thread ahead of the newer read one.
        vm.setSortOrder(SortOrder.UNREAD_FIRST)
        assertEquals(listOf(1L, 2L), ids { it == listOf(1L, 2L) })

        // A pending scheduled message for thread 2 gives the bulk delete below one to remove.
        runBlocking { db.scheduledMessageDao().insert(ScheduledMessageEntity(address = "2", body = "later", scheduledTime = 99, status = 0, threadId = 2)) }
        vm.toggleSelection(1)
        vm.toggleSelection(2)
        // The selection is a set in the view model, and each toggle updates it synchronously.
        assertEquals(setOf(1L, 2L), vm.selectedThreadIds.value)
        vm.deleteSelected()
        // The selection is already empty here, before the rows have left the list.
        assertTrue(vm.selectedThreadIds.value.isEmpty())
        assertEquals(emptyList<Long>(), ids { it.isEmpty() })
        assertNull(stored(1))
        assertNull(stored(2))
        // A bulk delete takes each thread's draft and scheduled messages with it, as one delete does.
        runBlocking { assertNull(db.draftDao().getDraft(1)); assertTrue(db.scheduledMessageDao().getPendingList().isEmpty()) }
    }

    @Test
    fun archiveAndUnarchive() {
        ids { it.size == 2 }
        // Archiving drops thread 1 from the inbox while its row stays stored with isArchived set.
        vm.archiveConversation(1)
        assertEquals(listOf(2L), ids { it == listOf(2L) })
        assertTrue(stored(1)!!.isArchived)
        vm.unarchive(1)
        // Once unarchived, thread 1 returns behind the newer thread 2.
        assertEquals(listOf(2L, 1L), ids { it.size == 2 })
    }
}
