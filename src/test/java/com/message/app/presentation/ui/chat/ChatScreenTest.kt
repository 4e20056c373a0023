/*
 * UI tests for the chat and conversation info screens, run over a TelephonyFixture's context and
 * database. They use a shadow that splits SMS into segments and a tall, narrow screen. Most tests
 * build a ChatViewModel by hand from real repositories, providers and settings, seed thread 1 with
 * one incoming message, and compose ChatScreen or ConversationInfoScreen with it. They then act
 * through the semantics tree and check the shadowed SmsManager, the database or the started
 * intents. Sends finish across IO and the main looper, so many waits poll in real time while
 * idling the looper. Tests that need remote pages or GIFs start a local stub server and stop it in
 * a finally block.
 */
package com.message.app.presentation.ui.chat

import app.sms.OpenThread
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.app.ActivityOptionsCompat
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.lifecycle.SavedStateHandle
import app.conversation.DraftRepository
import app.conversation.LinkPreviewRepository
import app.prefs.SettingsStore
import app.update.LinkPreviewFetcher
import com.google.android.mms.pdu_alt.PduParser
import com.google.android.mms.pdu_alt.SendReq
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.provider.MmsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.data.repository.MessageRepositoryImpl
import com.message.app.presentation.viewmodel.ChatViewModel
import app.navigation2.launchMainActivity
import com.message.app.service.MmsSentReceiver
import com.message.app.service.TelephonyFixture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scheduling.ScheduledSendScheduler
import stubs.remote.RemoteServicesStub
import stubs.telephony.SmsSegmentingShadow
import util.VCardExporter

/**
 * SmsSegmentingShadow takes over how outgoing text is split into parts, and the qualifiers give a
 * 400 by 900 dp screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class], qualifiers = "w400dp-h900dp")
class ChatScreenTest {
    @get:Rule val rule = createComposeRule()
    /**
     * The fixture owns the context and database that every test and every view model share.
     */
    private val t = TelephonyFixture()
    private val context: Context = t.context
    private val db = t.db

    // The database stays open: a paged load still in flight when a test ends would throw into the next test.

    private fun viewModel(): ChatViewModel = runBlocking {
        // Seeds thread 1 with a contact title and message 7, an incoming text (type 1). Later
        // tests long-press, star, react to, reply to and quote this message.
        db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5551", snippet = "", snippetTimestamp = 0, messageCount = 1, unreadCount = 0, title = "Ann"))
        db.messageDao().upsert(MessageEntity(id = 7, threadId = 1, address = "5551", body = "lunch?", timestamp = 10, type = 1, status = 0, isRead = true, subscriptionId = -1))
        // Every dependency is built here over the fixture's database and t.sms, so UI actions can
        // be checked against the same stores; the saved state supplies the thread id the view
        // model opens.
        ChatViewModel(
            SavedStateHandle(mapOf("threadId" to 1L)), context,
            ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
            MessageRepositoryImpl(db.messageDao(), Dispatchers.IO), t.sms, MmsProvider(context), ContactsProvider(context),
            db.scheduledMessageDao(), ScheduledSendScheduler(context, db.scheduledMessageDao()), SettingsStore(context),
            VCardExporter(context), DraftRepository(db.draftDao(), Dispatchers.IO),
            LinkPreviewRepository(db.linkPreviewDao(), LinkPreviewFetcher(), Dispatchers.IO)
        )
    }

    @Test
    fun showsTheThreadSendsTypedTextAndOpensInfo() {
        val vm = viewModel()
        var opened: Long? = null
        rule.setContent { ChatScreen(threadId = 1, onBack = {}, onConversationInfo = { opened = it }, viewModel = vm) }
        // The message list and the title load asynchronously, so the test waits for each before
        // typing.
        rule.waitUntil(5000) { rule.onAllNodesWithText("lunch?").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(5000) { rule.onAllNodesWithText("Ann").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("on my way")
        rule.onNodeWithContentDescription("Send").performClick()
        val sms = shadowOf(context.getSystemService(SmsManager::class.java))
        val end = System.currentTimeMillis() + 15000
        // Polls for up to 15 s, sleeping 100 ms and letting Compose go idle between checks,
        // because the send completes off the test thread.
        while (sms.lastSentTextMessageParams?.text != "on my way" && System.currentTimeMillis() < end) { Thread.sleep(100); rule.waitForIdle() }
        val params = sms.lastSentTextMessageParams
        // Address and text are joined into one string, so a failure shows both values.
        assertEquals("5551:on my way", "${params.destinationAddress}:${params.text}")
        // Tapping the title calls onConversationInfo with the thread id.
        rule.onNodeWithText("Ann").performClick()
        assertEquals(1L, opened)
        // The resumed thread is the open one, whose messages don't notify.
        assertEquals(1L, OpenThread.threadId)
    }

    @Test
    fun threadOpenedFromTheListReadsOldestToNewestDownToTheComposer() {
        runBlocking {
            // Two messages at times 10 and 20, the first incoming (type 1) and the second sent
            // (type 2), so their order on screen follows their times.
            db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5551", snippet = "", snippetTimestamp = 20, messageCount = 2, unreadCount = 0, title = "Ann"))
            db.messageDao().upsert(MessageEntity(id = 7, threadId = 1, address = "5551", body = "lunch?", timestamp = 10, type = 1, status = 0, isRead = true, subscriptionId = -1))
            db.messageDao().upsert(MessageEntity(id = 8, threadId = 1, address = "5551", body = "on my way", timestamp = 20, type = 2, status = 0, isRead = true, subscriptionId = -1))
        }
        // Goes through the real activity and its conversation list, so the chat opens as it does
        // from the list rather than with a hand-built view model.
        rule.launchMainActivity().use {
            waitText("Ann")
            rule.onNodeWithText("Ann").performClick()
            waitText("lunch?")
            fun bounds(t: String) = rule.onNodeWithText(t).fetchSemanticsNode().boundsInRoot
            val composer = rule.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
            // Oldest above newest: the earlier bubble's bottom edge must be above the later
            // bubble's top edge.
            assertTrue(bounds("lunch?").bottom < bounds("on my way").top)
            // The newest sits right above the composer, also in a thread shorter than the screen.
            assertTrue(composer.top - bounds("on my way").bottom in 0f..48f)
        }
    }

    /**
     * Positional ChatScreen arguments: thread 1, ignored back and info callbacks, the forward
     * callback and the view model. The default view model seeds the database again on each call.
     */
    private fun show(vm: ChatViewModel = viewModel(), forward: (String) -> Unit = {}) =
        rule.setContent { ChatScreen(1, {}, {}, forward, vm) }
    /**
     * Matches text by substring for up to 15 s; because fetchSemanticsNodes does not fail on no
     * match, the check can be polled.
     */
    private fun waitText(t: String) = rule.waitUntil(15000) { rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Opens a bubble's long-press menu, found by the bubble's text, and taps the named action.
     */
    private fun action(bubble: String, label: String) {
        rule.onNodeWithText(bubble, substring = true).performTouchInput { longClick() }
        rule.onNodeWithText(label).performClick()
    }
    /**
     * Reads message 7 straight from the DAO, blocking, so waits can poll the stored state.
     */
    private fun message() = runBlocking { db.messageDao().getMessage(7)!! }

    @Test
    fun longPressActionsCopyStarReactForwardDetailsAndTrash() {
        var forwarded: String? = null
        show(forward = { forwarded = it })
        waitText("lunch?")
        action("lunch?", "Copy")
        // Copy puts the body on the system clipboard as the clip's first item.
        assertEquals("lunch?", context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        action("lunch?", "Star")
        // Starring is confirmed in the stored row first; after that the bubble shows a star before
        // its text.
        rule.waitUntil(5000) { message().isStarred }
        waitText("\u2605 lunch?")
        // From here on the bubble's text includes the star, so later actions find the bubble by
        // that text.
        val star = "\u2605 lunch?"
        // The heart reaction shows "Loved", is stored as the message's reactions string, and
        // appears as a node of its own.
        action(star, "\u2764\ufe0f")
        waitText("Loved")
        assertEquals("\u2764\ufe0f", message().reactions)
        rule.onNodeWithText("\u2764\ufe0f").assertExists()
        action(star, "Forward")
        assertEquals("lunch?", forwarded)
        action(star, "Details")
        waitText("Message details")
        rule.onNodeWithText("OK").performClick()
        // Delete is soft: the bubble leaves the thread while the row keeps a deletedTimestamp.
        action(star, "Delete")
        rule.waitUntil(5000) { rule.onAllNodesWithText(star).fetchSemanticsNodes().isEmpty() }
        assertTrue(message().deletedTimestamp != null)
    }

    @Test
    fun longPressOnSendSchedulesTheTypedText() {
        // Scheduling goes through WorkManager, so the test instance of WorkManager is set up
        // before the screen uses it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        show()
        rule.onNode(hasSetTextAction()).performTextInput("later")
        rule.onNodeWithContentDescription("Send").performTouchInput { longClick() }
        rule.onNodeWithText("Tomorrow morning").performClick()
        // Polls the pending scheduled rows until one holds the typed body.
        rule.waitUntil(5000) { runBlocking { db.scheduledMessageDao().getPendingList().any { it.body == "later" } } }
        // The pending message is listed above the composer. Edit time moves it, also with a
        // long-pressed preset (the sheet dismisses itself first); Cancel removes it.
        waitText("later")
        // The first scheduled time is kept so the test can detect that Edit time changed it.
        val at = runBlocking { db.scheduledMessageDao().getPendingList().single().scheduledTime }
        rule.onNodeWithText("later").performClick()
        rule.onNodeWithText("Edit time").performClick()
        // Another preset than the first one: one always comes with tomorrow morning.
        val preset = hasText("Until", substring = true) and hasAnyAncestor(isDialog()) and !hasText("Tomorrow morning", substring = true)
        rule.onAllNodes(preset).onFirst().performTouchInput { longClick() }
        // single() also requires that editing moved the existing row rather than adding a second
        // one.
        rule.waitUntil(5000) { runBlocking { db.scheduledMessageDao().getPendingList().single().scheduledTime != at } }
        rule.onNodeWithText("later").performClick()
        rule.onNodeWithText("Cancel").performClick()
        // Cancel removes the pending row, leaving the list empty.
        rule.waitUntil(5000) { runBlocking { db.scheduledMessageDao().getPendingList().isEmpty() } }
    }

    @Test
    fun mmsImageOpensFullscreenAndCloses() {
        // An image part for MMS id 9 is inserted into the provider before the message row, so the
        // bubble finds a part to show.
        context.contentResolver.insert(Uri.parse("content://mms/part"), ContentValues().apply { put("mid", 9L); put("ct", "image/png") })
        val vm = viewModel()
        runBlocking { db.messageDao().upsert(MessageEntity(id = 9, threadId = 1, address = "5551", body = "", timestamp = 30, type = 1, status = 0, isRead = true, isMms = true, subscriptionId = -1)) }
        show(vm)
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("Image").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Image").performClick()
        rule.onNodeWithContentDescription("Close").performClick()
        // Closing the fullscreen view removes its Close button from the tree.
        rule.onNodeWithContentDescription("Close").assertDoesNotExist()
    }

    @Test
    fun searchBarCountsMatches() {
        show()
        rule.onNodeWithContentDescription("Search").performClick()
        // The search field is the text input showing "Search", which tells it apart from the
        // composer.
        rule.onNode(hasSetTextAction().and(hasText("Search"))).performTextInput("lunch")
        // Advances the main looper by 300 ms of simulated time before waiting; one message matches
        // "lunch", so the counter reads 1/1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitText("1/1")
    }

    @Test
    fun linkInABubbleShowsItsPreviewCard() {
        val stub = RemoteServicesStub().start()
        // The stub serves page "p" as HTML whose Open Graph title is the text the preview card
        // must show.
        stub.pages["p"] = "text/html" to "<html><head><meta property=\"og:title\" content=\"Big news\"></head></html>"
        // The preview setting is turned on before the view model is built.
        runBlocking { SettingsStore(context).setShowLinkPreviews(true) }
        val vm = viewModel()
        runBlocking { db.messageDao().upsert(MessageEntity(id = 8, threadId = 1, address = "5551", body = "see ${stub.url("p")}", timestamp = 20, type = 1, status = 0, isRead = true, subscriptionId = -1)) }
        show(vm)
        // The stub is stopped even if the card never appears.
        try { waitText("Big news") } finally { stub.stop() }
    }

    @Test
    fun recordedVoiceMemoIsSentAsMms() {
        // The shadow application grants RECORD_AUDIO, so recording can start.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        show()
        waitText("lunch?")
        rule.onNodeWithContentDescription("Record voice message").performClick()
        // Robolectric's recorder writes nothing: the test fills the memo's file.
        val memo = context.cacheDir.listFiles()!!.single { it.name.startsWith("voice_") }.apply { writeBytes(byteArrayOf(1, 2)) }
        // The control is tapped a second time before Send, so the memo is sent as an MMS.
        rule.onNodeWithContentDescription("Record voice message").performClick()
        rule.onNodeWithContentDescription("Send").performClick()
        // The send runs on IO and the main looper in turn; it is idled between real-time waits.
        val end = System.currentTimeMillis() + 20000
        while (memo.exists() && System.currentTimeMillis() < end) { Thread.sleep(100); rule.waitForIdle() }
        // The loop waits for the memo's cache file to disappear once the send has taken it.
        assertTrue(!memo.exists())
        // The memo's bubble is found by its Play control.
        sentMmsShowsAndMovesOnItsResult("Play")
    }

    /**
     * The sent MMS shows in the thread ([shown] content descriptions, [count] of them) and is
     * pending until the system's MMS_SENT result, which MmsSentReceiver gets as Android delivers it.
     */
    private fun sentMmsShowsAndMovesOnItsResult(shown: String, count: Int = 1) {
        // Waits until exactly count nodes carry the description, because the seeded thread has
        // none of its own.
        waitSent { rule.onAllNodesWithContentDescription(shown).fetchSemanticsNodes().size == count }
        // Exactly one MMS row with a positive id must exist in thread 1; single() fails on none or
        // on several.
        val sent = runBlocking { db.messageDao().observeMessages(1).first() }.single { it.isMms && it.id > 0 }
        // The status is 1 while the send waits for its result and 2 after it, as the last line
        // checks.
        assertEquals(1, sent.status)
        // Unwraps the PendingIntent passed with the last multimedia send to the intent it would
        // fire.
        val result = shadowOf(shadowOf(context.getSystemService(SmsManager::class.java)).lastSentMultimediaMessageParams.sentIntent).savedIntent
        // Delivers that intent with RESULT_OK, as the system does after a successful send.
        t.deliver(MmsSentReceiver(), result, android.app.Activity.RESULT_OK, hilt = true)
        // The second argument of getById asks for the MMS row with this id.
        assertEquals(2, runBlocking { db.messageDao().getById(sent.id, true)!!.status })
    }

    @Test
    fun infoScreenMutesAndBlocks() {
        val vm = viewModel()
        rule.setContent { ConversationInfoScreen(threadId = 1, onBack = {}, viewModel = vm) }
        rule.waitUntil(5000) { rule.onAllNodesWithText("Mute").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Mute").performClick()
        // Each toggle is confirmed in the stored conversation before the next click.
        rule.waitUntil(5000) { runBlocking { db.conversationDao().getConversation(1)!!.isMuted } }
        // The screen follows the stored conversation, so the same button now unmutes.
        waitText("Unmute")
        rule.onNodeWithText("Unmute").performClick()
        rule.waitUntil(5000) { runBlocking { !db.conversationDao().getConversation(1)!!.isMuted } }
        rule.onNodeWithText("Block").performClick()
        rule.waitUntil(5000) { runBlocking { db.conversationDao().getConversation(1)!!.isBlocked } }
        assertTrue(runBlocking { db.conversationDao().getConversation(1)!!.isBlocked })
    }

    @Test
    fun pickedGifIsSentAsMmsOnSend() {
        val stub = RemoteServicesStub().start()
        try {
            // A GIF89a header followed by 100 zero bytes, keyed "dancing", which the picker shows
            // as the item's content description.
            stub.gifs["dancing"] = "GIF89a".toByteArray() + ByteArray(100)
            val vm = viewModel()
            rule.setContent { ChatScreen(threadId = 1, onBack = {}, onConversationInfo = {}, viewModel = vm) }
            rule.onNodeWithContentDescription("GIF").performClick()
            rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("dancing").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithContentDescription("dancing").performClick()
            // Picking closes the sheet; the GIF then waits for send.
            rule.waitUntil(10000) { rule.onAllNodesWithContentDescription("dancing").fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithContentDescription("Send").performClick()
            val sms = shadowOf(context.getSystemService(SmsManager::class.java))
            // Compose's waitUntil does not run the main looper, where the send resumes after the download.
            val end = System.currentTimeMillis() + 20000
            while (sms.lastSentMultimediaMessageParams == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            // The MMS carries the downloaded GIF as its image/gif part.
            val pdu = context.contentResolver.openInputStream(sms.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
            // Parses the stored PDU back into a send request to read its parts.
            val body = (PduParser(pdu, true).parse() as SendReq).body
            // Exactly one part must be image/gif, and its bytes must equal what the stub served.
            val part = (0 until body.partsNum).map { body.getPart(it) }.single { String(it.contentType) == "image/gif" }
            assertArrayEquals(stub.gifs["dancing"], part.data)
            sentMmsShowsAndMovesOnItsResult("Image")
        } finally {
            stub.stop()
        }
    }

    /**
     * Polls for up to 20 s, idling the main looper before each 50 ms sleep, for sends that resume
     * there.
     */
    private fun waitSent(sent: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!sent() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    @Test
    fun pickedImagesAreSentAsOneMmsAndAFailedReplyIsRetriedWithItsQuote() {
        // Two 8×8 PNGs are written to the cache, so their file uris can be read back when the MMS
        // is built.
        val images = listOf("pic.png", "pic2.png").map { name ->
            java.io.File(context.cacheDir, name).apply {
                outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        // The picker answers at once with the files' uris.
        val picker = object : ActivityResultRegistryOwner {
            // Every launch is answered at once with both file uris, without starting any activity.
            override val activityResultRegistry = object : ActivityResultRegistry() {
                override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                    dispatchResult(requestCode, images.map { Uri.fromFile(it) })
                }
            }
        }
        val vm = viewModel()
        // The screen's picker launch goes through this registry owner, provided through
        // composition.
        rule.setContent { CompositionLocalProvider(LocalActivityResultRegistryOwner provides picker) { ChatScreen(1, {}, {}, {}, vm) } }
        rule.onNodeWithContentDescription("Attach file").performClick()
        // Both images are held in the composer as attachments until Send.
        rule.onNodeWithContentDescription("Remove attachment").assertExists()
        rule.onNodeWithContentDescription("Send").performClick()
        val sms = shadowOf(context.getSystemService(SmsManager::class.java))
        waitSent { sms.lastSentMultimediaMessageParams != null }
        val pdu = context.contentResolver.openInputStream(sms.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        val body = (PduParser(pdu, true).parse() as SendReq).body
        // Both images travel in one PDU as two image parts.
        assertEquals(2, (0 until body.partsNum).count { String(body.getPart(it).contentType).startsWith("image/") })
        sentMmsShowsAndMovesOnItsResult("Image", count = 2)
        // A reply whose image can't be read reports the failure in a snackbar and stays as a
        // failed row; once the image is there, Retry sends it with its quote.
        action("lunch?", "Reply")
        val gone = java.io.File(context.cacheDir, "gone.png")
        // Calls the view model directly with the uri of a file that doesn't exist yet, so reading
        // the image fails.
        vm.sendMmsWithUris("snap", listOf(Uri.fromFile(gone)))
        // Polls, idling the looper, until the snackbar's error text appears.
        waitSent { rule.onAllNodesWithText("Network error", substring = true).fetchSemanticsNodes().isNotEmpty() }
        waitText("Network error")
        // Creating the file now lets the retry read the image.
        images[0].copyTo(gone)
        // The failed row is stored after the error is reported.
        waitText("snap")
        // Pressed below its quote, which is a link of its own.
        rule.onNodeWithText("snap", substring = true).performTouchInput { longClick(bottomCenter.copy(y = bottom - 10f)) }
        rule.onNodeWithText("Retry").performClick()
        // singleOrNull allows only one row with this body, so the retry reused the failed row.
        // That row must now have a positive id and still quote message 7.
        waitSent { runBlocking { db.messageDao().observeMessages(1).first() }.singleOrNull { it.body == "snap" }?.let { it.id > 0 && it.quotedMessageId == 7L } == true }
    }

    @Test
    fun delayedSendShowsUndoAndUndoKeepsItUnsent() {
        // A five-second send delay holds the message where it can still be undone.
        runBlocking { SettingsStore(context).setSendDelaySeconds(5) }
        show()
        rule.onNode(hasSetTextAction()).performTextInput("oops")
        rule.onNodeWithContentDescription("Send").performClick()
        waitText("Sending")
        rule.onNodeWithText("Undo").performClick()
        rule.onNodeWithText("Undo").assertDoesNotExist()
        // Past the delay nothing goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // More idles with real sleeps let any queued work run before the check.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The last sent text, if there is one, must not be the undone message.
        assertTrue(shadowOf(context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams?.text != "oops")
    }

    @Test
    fun withTwoSimsSendAsksForOneAndKeepsIt() {
        // Two active subscriptions with ids 3 and 4, listed in that order, so "SIM 2" means
        // subscription 4.
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(3).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(4).buildSubscriptionInfo(),
        )
        show()
        rule.onNode(hasSetTextAction()).performTextInput("which sim")
        rule.onNodeWithContentDescription("Send").performClick()
        rule.onNodeWithText("SIM 2").performClick()
        // The parked message goes out through SIM 2's own SmsManager.
        val sms = shadowOf(context.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(4))
        waitSent { sms.lastSentTextMessageParams?.text == "which sim" }
        assertEquals("which sim", sms.lastSentTextMessageParams?.text)
        // The chosen subscription is stored on the conversation and on the sent message.
        assertEquals(4, runBlocking { db.conversationDao().getConversation(1)!!.simSubscriptionId })
        assertEquals(4, runBlocking { db.messageDao().observeMessages(1).first() }.single { it.body == "which sim" }.subscriptionId)
    }

    @Test
    fun voiceMemoInABubblePlaysWithAudioFocus() {
        // An audio part for MMS 9; its content uri is registered with the media player shadow.
        val part = context.contentResolver.insert(Uri.parse("content://mms/part"), ContentValues().apply { put("mid", 9L); put("ct", "audio/3gpp") })!!
        // MediaInfo(5000, 0) gives the shadow player a 5000 ms duration and no preparation delay,
        // so playback can start.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(context, Uri.parse("content://mms/part/${part.lastPathSegment}")),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0),
        )
        val vm = viewModel()
        runBlocking { db.messageDao().upsert(MessageEntity(id = 9, threadId = 1, address = "5551", body = "", timestamp = 30, type = 1, status = 0, isRead = true, isMms = true, subscriptionId = -1)) }
        show(vm)
        rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("Play").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Play").performClick()
        // One idle lets the player start, which switches the button to Pause.
        shadowOf(Looper.getMainLooper()).idle()
        rule.onNodeWithContentDescription("Pause").assertExists()
        // Starting playback requested audio focus from the AudioManager.
        assertTrue(shadowOf(context.getSystemService(android.media.AudioManager::class.java)).lastAudioFocusRequest != null)
    }

    @Test
    fun smartLinksOpenWithActionViewAndADateShowsItsLabel() {
        val vm = viewModel()
        // One body holds a relative date, a web link and a phone number with spaces, so all three
        // detections are checked together.
        val body = "dinner tomorrow at 7pm, menu https://example.com/m or call +1 555 010 9999"
        // The message is timestamped now, and "tomorrow" is counted from that time.
        runBlocking { db.messageDao().upsert(MessageEntity(id = 8, threadId = 1, address = "5551", body = body, timestamp = System.currentTimeMillis(), type = 1, status = 0, isRead = true, subscriptionId = -1)) }
        show(vm)
        waitText("menu")
        val node = rule.onNodeWithText(body)
        val text = node.fetchSemanticsNode().config[SemanticsProperties.Text].first()
        // The phone number loses its spaces and gets the tel: scheme, while the web link stays as
        // written.
        assertEquals(listOf("https://example.com/m", "tel:+15550109999"), text.getLinkAnnotations(0, text.length).map { (it.item as LinkAnnotation.Url).url })
        val layout = mutableListOf<TextLayoutResult>()
        // The text layout gives the bounding box of a character inside the link, and the click
        // lands on that box's center.
        node.performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layout) }
        node.performTouchInput { click(layout[0].getBoundingBox(body.indexOf("example")).center) }
        val started = shadowOf(context as android.app.Application).nextStartedActivity
        // The link opens as an ACTION_VIEW intent for its url.
        assertEquals("${Intent.ACTION_VIEW} https://example.com/m", "${started.action} ${started.dataString}")
        // The event is tomorrow at 19:00; its label shows the time.
        waitText("7:00")
    }

    @Test
    fun infoScreenDialsPicksASimAndSharesTheContactCard() {
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(3).buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(4).buildSubscriptionInfo(),
        )
        // The contacts app knows 5551 as Ann Lee.
        val contacts = object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                android.database.MatrixCursor(p).apply { if (uri.path!!.contains("phone_lookup")) addRow(arrayOf(9L, "Ann Lee", null)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, v: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        }
        // attachInfo followed by registerProviderInternal makes the resolver route the contacts
        // authority to this provider.
        contacts.attachInfo(context, android.content.pm.ProviderInfo().apply { authority = "com.android.contacts" })
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", contacts)
        val vm = viewModel()
        rule.setContent { ConversationInfoScreen(threadId = 1, onBack = {}, viewModel = vm) }
        rule.waitUntil(5000) { rule.onAllNodesWithText("Share contact card").fetchSemanticsNodes().isNotEmpty() }
        val app = shadowOf(context as android.app.Application)
        rule.onNodeWithText("Call").performClick()
        val dial = app.nextStartedActivity
        // Call opens the dialer with the thread's address rather than placing the call.
        assertEquals("android.intent.action.DIAL tel:5551", "${dial.action} ${dial.data}")
        rule.onNodeWithText("SIM 2").performClick()
        // Picking SIM 2, which is subscription 4, on this screen is stored on the conversation.
        rule.waitUntil(5000) { runBlocking { db.conversationDao().getConversation(1)!!.simSubscriptionId } == 4 }
        rule.onNodeWithText("Share contact card").performClick()
        var chooser: android.content.Intent? = null
        // Reuses waitSent to poll for the chooser intent.
        waitSent { chooser = app.nextStartedActivity; chooser != null }
        // The chooser wraps the share intent, whose stream extra is the vCard's uri.
        val stream = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(android.content.Intent.EXTRA_STREAM)!!
        assertEquals("com.message.app.fileprovider", stream.authority)
        // The card is read through the app's file provider and must hold the looked-up name and
        // the address as a voice number, on CRLF-separated lines as vCard requires.
        assertTrue(context.contentResolver.openInputStream(stream)!!.use { String(it.readBytes()) }.contains("FN:Ann Lee\r\nTEL;TYPE=VOICE:5551"))
    }

    @Test
    fun longTextShowsItsSmsPartsCounter() {
        show()
        // 170 GSM-7 characters exceed the 160 that fit one part; at 153 per part of a multipart
        // message, two parts hold them.
        rule.onNode(hasSetTextAction()).performTextInput("a".repeat(170))
        waitText("170/160 · 2 parts · GSM-7")
    }

    @Test
    fun replyIsSentWithItsQuote() {
        show()
        waitText("lunch?")
        action("lunch?", "Reply")
        // Reply shows a "Replying to" banner above the composer before any text is typed.
        waitText("Replying to")
        rule.onNode(hasSetTextAction()).performTextInput("sure")
        rule.onNodeWithContentDescription("Send").performClick()
        // The stored reply must carry quotedMessageId 7.
        waitSent { runBlocking { db.messageDao().observeMessages(1).first() }.any { it.body == "sure" && it.quotedMessageId == 7L } }
        // The reply's bubble quotes the message.
        rule.waitUntil(10000) { rule.onAllNodesWithText("lunch?").fetchSemanticsNodes().size == 2 }
    }
}
