/*
 * Tests kid mode over a real Room database from AppModule and one SettingsStore. It covers the PIN
 * view model's set, fail and unlock path, and the allowlist gate that holds back unlisted senders.
 * The main dispatcher is replaced by an UnconfinedTestDispatcher before each test, so view-model
 * coroutines run at once. Afterwards the dispatcher is reset and the database closed. enter waits
 * until the view model has chosen a stage before it types and submits.
 */
package app.remote

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import app.sms.ingest.KidModeGate
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.di.AppModule
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel
import com.message.app.presentation.viewmodel.KidModePinViewModel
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KidModeTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppModule.provideDatabase(context)
    private val store = SettingsStore(context)
    /**
     * gate and kidMode share the allowlist DAO and store, so entries changed through the
     * repository change the gate's answers at once.
     */
    private val gate = KidModeGate(store, db.kidAllowlistDao())
    private val kidMode = AllowlistRepository(context, store, db.kidAllowlistDao(), db.conversationDao(), gate)

    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun reset() {
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Waits up to ten seconds for a non-null stage, then types the PIN and submits it.
     */
    private suspend fun KidModePinViewModel.enter(pin: String) {
        withTimeout(10_000) { uiState.first { it.stage != null } }
        onPinChange(pin)
        submit()
    }

    @Test
    fun parentPinSetThenWrongAndRightPin() = runBlocking<Unit> {
        val setup = KidModePinViewModel(SavedStateHandle(mapOf("changePin" to false)), kidMode, store)
        // The same PIN twice: first it is entered, then confirmed, after which done turns true.
        setup.enter("13572468")
        setup.enter("13572468")
        withTimeout(10_000) { setup.uiState.first { it.done } }

        val unlock = KidModePinViewModel(SavedStateHandle(mapOf("changePin" to false)), kidMode, store)
        // A wrong PIN clears the field, which is what the wait below watches for. It also counts
        // one failure and shows the wrong-PIN error without finishing.
        unlock.enter("00000000")
        withTimeout(10_000) { unlock.uiState.first { it.pin.isEmpty() } }
        assertEquals(1, store.kidModePinFailures.first())
        assertEquals(com.message.app.R.string.kid_mode_error_wrong, unlock.uiState.value.errorRes)
        assertFalse(unlock.uiState.value.done)
        // The right PIN finishes and resets the failure count to 0.
        unlock.enter("13572468")
        withTimeout(10_000) { unlock.uiState.first { it.done } }
        assertEquals(0, store.kidModePinFailures.first())
    }

    @Test
    fun allowlistHoldsBackOthersAndAllowFromLog() = runBlocking<Unit> {
        // Thread 1's sender 5550001 is not on the allowlist, so enabling kid mode marks that
        // conversation as kid-blocked.
        db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5550001", snippet = "hi",
            snippetTimestamp = 1, messageCount = 1, unreadCount = 0))
        kidMode.addAllowlistEntry("5550002", "Mom")
        kidMode.enableKidFlag()
        assertTrue(gate.isSenderBlocked("5550001", null))
        assertFalse(gate.isSenderBlocked("5550002", null))
        // With 911 and an allowlisted number, the gate reports no unlisted address.
        assertFalse(gate.hasUnlistedAddress(listOf("911", "5550002")))
        assertTrue(db.conversationDao().getConversation(1)!!.isKidBlocked)

        val log = KidModeBlockedLogViewModel(db.conversationDao(), kidMode)
        // The list may be null while loading, so the wait is for exactly one held conversation.
        val held = withTimeout(10_000) { log.conversations.first { it?.size == 1 } }!!
        // Allowing from the log empties the held list and unblocks that sender.
        log.allow(held.single())
        withTimeout(10_000) { log.conversations.first { it?.isEmpty() == true } }
        assertFalse(gate.isSenderBlocked("5550001", null))

        val mom = kidMode.allowlistFlow.first().single { it.label == "Mom" }
        // Marking the allowlisted entry as blocked makes the gate hold back that sender again.
        kidMode.setEntryBlocked(mom.id)
        assertTrue(gate.isSenderBlocked("5550002", null))
    }
}
