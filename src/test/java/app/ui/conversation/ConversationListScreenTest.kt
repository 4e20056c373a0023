package app.ui.conversation

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.conversation.DraftRepository
import app.prefs.SettingsStore
import app.update.UpdateChecker
import app.update.UpdateManager
import com.message.app.data.local.database.MessageDatabase
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.provider.ContactsProvider
import com.message.app.data.repository.ConversationRepositoryImpl
import com.message.app.di.AppModule
import com.message.app.domain.repository.SmsRepository
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationListScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db: MessageDatabase = AppModule.provideDatabase(context)

    @After
    fun tearDown() = db.close()

    @Test
    fun showsConversationsAndOpensTheClickedOne() {
        runBlocking {
            db.conversationDao().upsertAll((1L..2L).map {
                ConversationEntity(threadId = it, recipientIds = "$it", snippet = "s$it", snippetTimestamp = it,
                    messageCount = 1, unreadCount = 0, title = "Name $it")
            })
        }
        val sms = java.lang.reflect.Proxy.newProxyInstance(
            SmsRepository::class.java.classLoader, arrayOf(SmsRepository::class.java)
        ) { _, method, _ -> if (method.name == "isDefaultSmsApp") true else Unit } as SmsRepository
        val vm = ConversationListViewModel(
            context,
            ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
            sms, ContactsProvider(context), DraftRepository(db.draftDao(), Dispatchers.IO), SettingsStore(context),
            UpdateManager(context, UpdateChecker()),
        )
        var opened: Long? = null
        rule.setContent {
            ConversationListScreen(
                onConversationClick = { opened = it }, onNewMessageClick = {}, onSearchClick = {},
                onSettingsClick = {}, onArchivedClick = {}, onBlockedClick = {}, onScheduledClick = {},
                onStarredClick = {}, onBackupClick = {}, model = vm,
            )
        }
        rule.waitUntil(5000) { rule.onAllNodesWithText("Name 1").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Name 2").assertExists()
        rule.onNodeWithText("Name 1").performClick()
        assertEquals(1L, opened)
    }
}
