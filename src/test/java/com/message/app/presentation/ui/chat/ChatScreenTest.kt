package com.message.app.presentation.ui.chat

import android.content.Context
import android.telephony.SmsManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.conversation.DraftRepository
import app.conversation.LinkPreviewRepository
import app.mms.MmsSendTransport
import app.prefs.SettingsStore
import app.update.ApnResolver
import app.update.LinkPreviewFetcher
import com.message.app.data.filter.MessageCategorizer
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.provider.MmsProvider
import com.message.app.data.provider.MmsSender
import com.message.app.data.provider.MmsSenderCompat
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.data.repository.MessageRepositoryImpl
import com.message.app.data.repository.SmsRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SmsSegmentingShadow::class])
class ChatScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val telephony = stubs.telephony.TelephonyStubProvider.install(context)
    private val db = AppModule.provideDatabase(context)

    @After fun tearDown() = db.close()

    private fun viewModel(): ChatViewModel = runBlocking {
        db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5551", snippet = "", snippetTimestamp = 0, messageCount = 1, unreadCount = 0, title = "Ann"))
        db.messageDao().upsert(MessageEntity(id = 7, threadId = 1, address = "5551", body = "lunch?", timestamp = 10, type = 1, status = 0, isRead = true, subscriptionId = -1))
        val sms = SmsRepositoryImpl(
            context, db, db.messageDao(), db.conversationDao(), MmsProvider(context),
            MmsSender(context, MmsSendTransport(context, MmsSenderCompat(context, ApnResolver(context)), ApnResolver(context))),
            SettingsStore(context), Dispatchers.IO
        ).also { it.messageCategorizer = MessageCategorizer(context, ContactsProvider(context)) }
        ChatViewModel(
            SavedStateHandle(mapOf("threadId" to 1L)), context,
            ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
            MessageRepositoryImpl(db.messageDao(), Dispatchers.IO), sms, MmsProvider(context), ContactsProvider(context),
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
        rule.waitUntil(5000) { rule.onAllNodesWithText("lunch?").fetchSemanticsNodes().isNotEmpty() }
        rule.waitUntil(5000) { rule.onAllNodesWithText("Ann").fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput("on my way")
        rule.onNodeWithContentDescription("Send").performClick()
        rule.waitUntil(5000) { rule.onAllNodesWithText("on my way").fetchSemanticsNodes().isNotEmpty() }
        val params = shadowOf(context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams
        assertEquals("5551:on my way", "${params.destinationAddress}:${params.text}")
        rule.onNodeWithText("Ann").performClick()
        assertEquals(1L, opened)
    }

    @Test
    fun infoScreenMutesAndBlocks() {
        val vm = viewModel()
        rule.setContent { ConversationInfoScreen(threadId = 1, onBack = {}, viewModel = vm) }
        rule.waitUntil(5000) { rule.onAllNodesWithText("Mute").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Mute").performClick()
        rule.waitUntil(5000) { runBlocking { db.conversationDao().getConversation(1)!!.isMuted } }
        rule.onNodeWithText("Block").performClick()
        rule.waitUntil(5000) { runBlocking { db.conversationDao().getConversation(1)!!.isBlocked } }
        assertTrue(runBlocking { db.conversationDao().getConversation(1)!!.isBlocked })
    }

    @Test
    fun gifPickerOpensFromTheComposerAndClosesOnPick() {
        val stub = RemoteServicesStub().start()
        try {
            stub.gifs["dancing"] = "GIF89a".toByteArray() + ByteArray(100)
            val vm = viewModel()
            rule.setContent { ChatScreen(threadId = 1, onBack = {}, onConversationInfo = {}, viewModel = vm) }
            rule.onNodeWithContentDescription("GIF").performClick()
            rule.waitUntil(5000) { rule.onAllNodesWithContentDescription("dancing").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithContentDescription("dancing").performClick()
            // Picking closes the sheet; the GIF then waits for send.
            rule.waitUntil(10000) { rule.onAllNodesWithContentDescription("dancing").fetchSemanticsNodes().isEmpty() }
        } finally {
            stub.stop()
        }
    }
}
