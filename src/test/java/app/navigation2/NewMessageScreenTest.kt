/*
 * Exercises the new-message flow end to end: number entry and validation, sending, and opening the
 * resulting thread. The first test goes through MainActivity; the others host NewMessageScreen
 * directly with a NewMessageViewModel built over TelephonyFixture's context, SMS sender, database
 * and prefs. The screen's buttons have no labels, so clickBottomRight locates them by position.
 * typeAndSend assumes two text fields, recipient first and body second. Results are checked on
 * Robolectric's SmsManager shadow, the SMS provider and Room. Work posted back to the main thread
 * is pumped by idling the main looper inside the waits.
 */
package app.navigation2

import android.Manifest
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsManager
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.message.app.R
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.presentation.viewmodel.FakeContacts
import com.message.app.presentation.viewmodel.NewMessageViewModel
import com.message.app.service.TelephonyFixture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.telephony.SmsSegmentingShadow

@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class])
class NewMessageScreenTest {
    // A test dispatcher that queues: the route's coroutine resumes on the main thread after its
    // IO lookup, as the app's main dispatcher does, and navigates from there.
    @get:Rule val rule = createComposeRule(StandardTestDispatcher())
    /**
     * One fixture per test supplies the shared context, database, prefs and SMS pieces that
     * viewModel() and the assertions read.
     */
    private val t = TelephonyFixture()

    private fun clickBottomRight() {
        // Clickable nodes other than text fields, so the send or new-message button is not mixed
        // up with the input boxes.
        val buttons = rule.onAllNodes(hasClickAction() and !hasSetTextAction())
        val nodes = buttons.fetchSemanticsNodes()
        // Matched by id: buttons[i] would be fetched again at the click, after a banner may have shifted the list.
        val target = nodes.maxBy { it.boundsInRoot.right + it.boundsInRoot.bottom }
        rule.onNode(SemanticsMatcher("the button found") { it.id == target.id }).performClick()
    }

    private fun typeAndSend() {
        // Index 1 is the body field; index 0 is the recipient field, so this needs both fields to
        // be showing.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("On my way")
        // The send button (no label) sits at the bottom right.
        clickBottomRight()
    }

    @Test
    fun aTypedNumberIsOfferedAsRecipientReceivesTheMessageAndItsThreadOpens() = rule.launchMainActivity().use {
        // The list's new-message button sits at the bottom right.
        clickBottomRight()
        // Two text fields showing means the new-message screen is open: recipient plus body.
        rule.waitUntil(5000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        // Text that is no number is not offered.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("pizza")
        // With non-numeric input no "Send to" suggestion appears at all, checked as a count of
        // zero.
        rule.onAllNodesWithText("Send to", substring = true).assertCountEquals(0)
        // Replacement rather than input, so "pizza" is cleared instead of being appended to.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("5550123")
        rule.onNodeWithText("Send to 5550123").performClick()
        typeAndSend()
        // The thread opens: the chat's one text field, under the sent message.
        rule.waitUntil(10000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one text field plus the sent body means the chat replaced the new-message
            // screen and already lists the message.
            rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 && rule.onAllNodesWithText("On my way").fetchSemanticsNodes().isNotEmpty()
        }
        // The SmsManager shadow's last send shows the typed number became the destination.
        assertEquals("5550123", shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams.destinationAddress)
    }

    /**
     * The repository gets Dispatchers.IO, so its lookups run off the main thread and post back;
     * this is why the waits below idle the main looper.
     */
    private fun viewModel() = NewMessageViewModel(
        t.context, ContactsProvider(t.context), t.sms,
        ConversationRepositoryImpl(t.context, t.db.conversationDao(), t.db.messageDao(), t.db.draftDao(), t.db.scheduledMessageDao(), Dispatchers.IO),
        t.prefs, t.db.kidAllowlistDao(),
    )

    @Test
    fun invalidNumberShowsTheErrorAndAValidOneSendsAndOpensItsThread() {
        val vm = viewModel()
        // The prefilled address is held in Compose state so the test can switch it later.
        val address = mutableStateOf("pizza")
        var opened: Long? = null
        rule.setContent {
            // key(address.value) discards and rebuilds the screen when the address changes, so the
            // new prefillAddress is applied rather than ignored after the first composition.
            key(address.value) { NewMessageScreen(onBack = {}, prefillAddress = address.value, prefillBody = null, onMessageSent = { opened = it }, viewModel = vm) }
        }
        typeAndSend()
        val error = t.context.getString(R.string.error_invalid_phone)
        // The error is matched by its string resource, so the check keeps working if the wording
        // changes.
        rule.waitUntil(5000) { rule.onAllNodesWithText(error).fetchSemanticsNodes().isNotEmpty() }

        // The snackbar dismissed (the error cleared), a valid number.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)).performSemanticsAction(SemanticsActions.Dismiss)
        // The dismiss must reach the view model before the retry; otherwise the stale error would
        // still be set.
        rule.waitUntil(5000) { vm.uiState.value.error == null }
        // runOnIdle changes the state between frames, so the keyed screen recomposes with
        // "5550100".
        rule.runOnIdle { address.value = "5550100" }
        typeAndSend()
        // The send and the thread lookup run off the main thread, then post back to it.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); opened != null }
        val sent = shadowOf(t.context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("5550100", sent.destinationAddress)
        assertEquals("On my way", sent.text)
        // The thread that was opened must be the one the SMS provider stored the sent message
        // under.
        t.context.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf("thread_id"), null, null, null)!!.use {
            it.moveToFirst(); assertEquals(it.getLong(0), opened)
        }
    }

    @Test
    fun groupMessageToTwoContactsOpensTheThreadThatShowsIt() {
        // FakeContacts is registered under the contacts authority, so ContactsProvider reads its
        // rows as contacts.
        Robolectric.setupContentProvider(FakeContacts::class.java, "com.android.contacts")
        // Without READ_CONTACTS the screen would not list the contacts at all.
        shadowOf(t.context).grantPermissions(Manifest.permission.READ_CONTACTS)
        var opened: Long? = null
        rule.setContent { NewMessageScreen(onBack = {}, prefillAddress = null, prefillBody = null, onMessageSent = { opened = it }, viewModel = viewModel()) }
        // Waiting on the second contact's name shows the contact list has loaded.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Pizza Secret").fetchSemanticsNodes().isNotEmpty() }
        // isToggleable picks each contact's selectable row, not some other node carrying the same
        // text.
        rule.onNode(hasText("Pizza Place") and isToggleable()).performClick()
        rule.onNode(hasText("Pizza Secret") and isToggleable()).performClick()
        typeAndSend()
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); opened != null }
        // One MMS to both, stored in the thread the screen opens (as the chat lists it), pending.
        val shown = runBlocking { t.db.messageDao().observeMessages(opened!!).first() }.single()
        // Body and status are compared as one pair, so a failure reports both values.
        assertEquals("On my way" to 1, shown.body to shown.status)
        assertTrue(shown.isMms)
        // The conversation row records both contacts' numbers, comma-joined, as its recipients.
        assertEquals("+15550001,+15550002", runBlocking { t.db.conversationDao().getConversation(opened!!)!!.recipientIds })
    }
}
