/*
 * Drives ComposeSmsActivity under Robolectric with the three kinds of intent that other apps send
 * it, and checks what the Compose screen shows or what gets sent. Each test builds the activity
 * from an Intent through launch. It then polls the semantics tree with waitFor, which idles the
 * main looper between checks so that posted UI work can land. The send test clicks the
 * bottom-right unlabelled button and reads back what the SmsManager shadow recorded. The shortcut
 * test seeds Room before launch, so the thread named in the shortcut id already exists with a
 * title.
 */
package com.message.app.presentation.ui.compose

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.SmsManager
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.di.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.telephony.SmsSegmentingShadow
import stubs.telephony.TelephonyStubProvider

/** Share intents, sms: links and direct-share shortcuts, as other apps start ComposeSmsActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class])
class ComposeSmsActivityTest {
    /**
     * The rule is empty because Robolectric, not the rule, launches the activity; the rule only
     * searches whatever Compose hierarchy is showing.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * This runs at construction, so the stubs are in place before any test launches the activity.
     */
    init { TelephonyStubProvider.install(context) }

    /**
     * setClass sets the component, so the intent targets this activity while keeping its action,
     * data, type and extras; setup() then takes the activity through to resumed.
     */
    private fun launch(intent: Intent) =
        Robolectric.buildActivity(ComposeSmsActivity::class.java, intent.setClass(context, ComposeSmsActivity::class.java)).setup()

    /**
     * waitUntil repeats the check for up to 10 seconds and throws on timeout; each pass first
     * idles the main looper, then looks for any node showing the text.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun smstoLinkPrefillsNumberAndBodyAndSends() {
        // The smsto: URI carries the number after the scheme and the body as a query parameter,
        // and the test expects both to be parsed.
        launch(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+15551234567?body=hi")))
        waitFor("hi")
        // The send button (no label) sits at the bottom right.
        val buttons = rule.onAllNodes(hasClickAction() and !hasSetTextAction())
        val nodes = buttons.fetchSemanticsNodes()
        // Matched by id: buttons[i] would be fetched again at the click, after a banner may have shifted the list.
        val target = nodes.maxBy { it.boundsInRoot.right + it.boundsInRoot.bottom }
        rule.onNode(SemanticsMatcher("the button found") { it.id == target.id }).performClick()
        val sms = shadowOf(context.getSystemService(SmsManager::class.java))
        // The send may finish after the click returns, so the test polls until the shadow holds
        // the sent parameters.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); sms.lastSentTextMessageParams != null }
        assertEquals("+15551234567", sms.lastSentTextMessageParams.destinationAddress)
        assertEquals("hi", sms.lastSentTextMessageParams.text)
    }

    @Test
    fun sharedTextPrefillsTheBody() {
        // This share intent has no recipient, only text/plain content in EXTRA_TEXT, which should
        // land in the body field.
        launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this"))
        waitFor("Look at this")
    }

    @Test
    fun directShareShortcutOpensItsThreadWithTheText() {
        runBlocking {
            // The shortcut id below ends in this seeded threadId 7, and the test expects the
            // activity to open that thread.
            AppModule.provideDatabase(context).conversationDao().upsert(
                ConversationEntity(threadId = 7, recipientIds = "+15550107", snippet = "", snippetTimestamp = 0, messageCount = 0, unreadCount = 0, title = "Ann")
            )
        }
        launch(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "See you")
                .putExtra(Intent.EXTRA_SHORTCUT_ID, "conversation_7")
        )
        // Seeing the title "Ann" shows the shortcut resolved to the seeded conversation, and the
        // next wait shows the shared text was kept.
        waitFor("Ann")
        waitFor("See you")
    }
}
