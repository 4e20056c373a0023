/*
 * Covers the private, quarantine and blocked lists through their view models, each over a real
 * Room database and a ConversationRepositoryImpl made fresh in setUp. The private test first
 * unlocks PrivateGateViewModel with a PIN set through PinLockManager, then lists a thread marked
 * private and removes it. The quarantine test releases one held thread and deletes and blocks the
 * other. It then checks that BlockGate flags that number until the block row is removed.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.lock.PinLockManager
import app.prefs.SettingsStore
import app.sms.BlockGate
import app.update.PhoneNumbers
import com.message.app.data.local.database.MessageDatabase
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyViewModelsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: MessageDatabase
    private lateinit var repository: ConversationRepositoryImpl

    @Before fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        db = AppModule.provideDatabase(context)
        repository = ConversationRepositoryImpl(
            context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO
        )
    }

    @After fun tearDown() {
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * recipientIds is "555" followed by the id and snippetTimestamp is the id, so thread 2 has the
     * number 5552.
     */
    private suspend fun thread(id: Long, quarantined: Boolean = false, blocked: Boolean = false) =
        db.conversationDao().upsert(ConversationEntity(threadId = id, recipientIds = "555$id", snippet = "hi",
            snippetTimestamp = id, messageCount = 1, unreadCount = 0, isQuarantined = quarantined, isBlocked = blocked))

    @Test
    fun privateGateUnlocksThenThreadMovesToPrivate() = runBlocking<Unit> {
        val store = SettingsStore(context)
        val lock = PinLockManager(store)
        lock.setPin("123456")
        val gate = PrivateGateViewModel(lock, store)
        // A wrong six-digit PIN goes in first, to check the rejected path.
        gate.onPinChange("000000")
        gate.submit()
        // A submission is over once isSubmitting is false and the typed PIN has been cleared.
        withTimeout(10_000) { gate.uiState.first { !it.isSubmitting && it.pin.isEmpty() } }
        assertFalse(gate.uiState.value.unlocked)
        assertEquals(com.message.app.R.string.settings_app_lock_error_wrong_pin, gate.uiState.value.errorRes)
        gate.onPinChange("123456")
        gate.submit()
        withTimeout(10_000) { gate.uiState.first { it.unlocked } }

        thread(1)
        repository.setPrivate(1, true)
        // Built after the gate has been unlocked, with the same PinLockManager.
        val list = PrivateConversationsViewModel(repository, lock)
        assertEquals(listOf(1L), withTimeout(10_000) { list.conversations.first { it != null } }!!.map { it.threadId })
        list.removeFromPrivate(1)
        withTimeout(10_000) { list.conversations.first { it?.isEmpty() == true } }
    }

    @Test
    fun quarantineReleaseAndDeleteAndBlockThenUnblockNumber() = runBlocking<Unit> {
        thread(1, quarantined = true)
        thread(2, quarantined = true)
        val vm = QuarantineViewModel(repository, db.blockedNumberDao())
        // The held list is kept so that deleteAndBlock gets thread 2's whole conversation and not
        // only its id.
        val held = withTimeout(10_000) { vm.conversations.first { it?.size == 2 } }!!
        vm.moveToInbox(1)
        // Thread 1 leaves the quarantine list and keeps its row, which no longer has the
        // quarantined flag.
        withTimeout(10_000) { vm.conversations.first { it?.map { c -> c.threadId } == listOf(2L) } }
        assertFalse(repository.getConversation(1)!!.isQuarantined)
        vm.deleteAndBlock(held.first { it.threadId == 2L })
        withTimeout(10_000) { vm.conversations.first { it?.isEmpty() == true } }
        assertNull(repository.getConversation(2))
        val gate = BlockGate(db.blockedNumberDao(), db.conversationDao())
        // The gate is asked with both the raw and the normalized form of thread 2's number.
        val normalized = PhoneNumbers.normalizeAddress("5552")
        assertTrue(gate.evaluate("5552", normalized, 2).numberBlocked)
        // The block row is keyed by the normalized number, so deleting it lifts the block.
        db.blockedNumberDao().delete(normalized)
        // The number is unblocked and thread 2 is deleted, so nothing filters the message.
        assertFalse(gate.evaluate("5552", normalized, 2).filtered)
    }

    @Test
    fun blockedConversationUnblocks() = runBlocking<Unit> {
        thread(3, blocked = true)
        val vm = BlockedViewModel(repository)
        withTimeout(10_000) { vm.conversations.first { it?.size == 1 } }
        vm.unblock(3)
        withTimeout(10_000) { vm.conversations.first { it?.isEmpty() == true } }
        assertFalse(repository.getConversation(3)!!.isBlocked)
    }
}
