/*
 * UI tests for ConversationListScreen over a real Room database. ConversationListViewModel is
 * built by hand from real repositories, except SmsRepository, which is a reflection proxy. The
 * proxy records each called method name in smsCalls and answers true only to isDefaultSmsApp. show
 * seeds rows, sets the battery-optimization state, builds the view model and waits for the first
 * row to appear. The other helpers read row positions, state descriptions and stored rows. The
 * view model resumes on the main looper, so await idles it on every poll. Two tests launch
 * MainActivity over TelephonyStubProvider instead.
 */
package app.ui.conversation

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.provider.Telephony
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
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
import app.navigation2.launchMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.telephony.TelephonyStubProvider

@RunWith(RobolectricTestRunner::class)
class ConversationListScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db: MessageDatabase = AppModule.provideDatabase(context)
    /**
     * Names of SmsRepository methods called through the proxy, in call order.
     */
    private val smsCalls = mutableListOf<String>()
    /**
     * Thread id passed to onConversationClick, or null while no row has been opened.
     */
    private var opened: Long? = null

    @After
    fun tearDown() = db.close()

    /**
     * Recipient, snippet and timestamp derive from the id, so a higher id is a newer row: row(3)
     * sorts above row(1) by default.
     */
    private fun row(id: Long, unread: Int = 0, category: String? = null) = ConversationEntity(threadId = id,
        recipientIds = "$id", snippet = "s$id", snippetTimestamp = id, messageCount = 1, unreadCount = unread,
        title = "Name $id", latestCategory = category)

    private fun show(vararg rows: ConversationEntity, battery: Boolean = false) {
        runBlocking { db.conversationDao().upsertAll(rows.toList()) }
        // battery = true marks the app as not ignoring battery optimizations, the state under
        // which the battery banner is expected.
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, !battery)
        // Every call returns true for isDefaultSmsApp and Unit for anything else.
        val sms = java.lang.reflect.Proxy.newProxyInstance(SmsRepository::class.java.classLoader, arrayOf(SmsRepository::class.java)) { _, method, _ ->
            smsCalls += method.name
            if (method.name == "isDefaultSmsApp") true else Unit
        } as SmsRepository
        val vm = ConversationListViewModel(
            context,
            ConversationRepositoryImpl(context, db.conversationDao(), db.messageDao(), db.draftDao(), db.scheduledMessageDao(), Dispatchers.IO),
            sms, ContactsProvider(context), DraftRepository(db.draftDao(), Dispatchers.IO), SettingsStore(context),
            UpdateManager(context, UpdateChecker()),
        )
        rule.setContent {
            ConversationListScreen(
                onConversationClick = { opened = it }, onNewMessageClick = {}, onSearchClick = {},
                onSettingsClick = {}, onArchivedClick = {}, onBlockedClick = {}, onScheduledClick = {},
                onStarredClick = {}, onBackupClick = {}, onQuarantineClick = {}, onPrivateClick = {}, model = vm,
            )
        }
        // The first row's title appearing means the initial load has reached the screen.
        rule.waitUntil(5000) { rule.onAllNodesWithText("Name ${rows[0].threadId}").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun stored(id: Long) = runBlocking { db.conversationDao().getConversation(id) }
    // waitUntil does not run the main looper, where the view model's coroutines resume.
    private fun await(check: () -> Boolean) = rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); check() }
    /**
     * Vertical position in the root, used to compare which row is drawn higher.
     */
    private fun top(name: String) = rule.onNodeWithText(name).fetchSemanticsNode().positionInRoot.y
    /**
     * Gives an empty string when the node has no state description.
     */
    private fun state(name: String) =
        rule.onNodeWithText(name).fetchSemanticsNode().config.getOrNull(SemanticsProperties.StateDescription).orEmpty()
    private fun gone(name: String) = rule.onAllNodesWithText(name).fetchSemanticsNodes().isEmpty()
    /**
     * Removes and returns the next activity intent the app started, so each call sees a new one.
     */
    private fun started() = shadowOf(context as Application).nextStartedActivity

    /** Long-press opens the row menu, Select starts selection mode, a tap adds the second row; then bar button [i]. */
    private fun selectAndRun(a: String, b: String, i: Int) {
        rule.onNodeWithText(a).performTouchInput { longClick() }
        rule.onNodeWithText("Select").performClick()
        rule.onNodeWithText(b).performClick()
        // Index i counts every node with the Button role, as used below: 1 pins, 2 marks read, 3
        // mutes, 4 archives, 5 deletes.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[i].performClick()
    }

    @Test
    fun showsConversationsAndOpensTheClickedOne() {
        // Row 3 has neither title nor recipients, so only rows 1 and 2 show the initial N.
        show(row(1), row(2), row(3).copy(title = "", recipientIds = ""))
        rule.onNodeWithText("Name 2").assertExists()
        // The avatar (ContactAvatar) shows the title's initial, or with neither title nor recipient the person icon.
        rule.onAllNodesWithText("N").assertCountEquals(2)
        rule.onNodeWithContentDescription(context.getString(com.message.app.R.string.avatar_default)).assertExists()
        rule.onNodeWithText("Name 1").performClick()
        assertEquals(1L, opened)
    }

    @Test
    fun eachRowShowsItsThreadsCurrentDraftAndDropsAClearedOne() {
        // Installs TelephonyStubProvider before launching the full MainActivity.
        TelephonyStubProvider.install(context)
        runBlocking { db.conversationDao().upsertAll(listOf(row(1), row(2))) }
        rule.launchMainActivity().use {
            await { !gone("Name 2") }
            // A draft typed in the second thread shows in its row; cleared, it is gone.
            for (typed in listOf("call me", "")) {
                rule.onNodeWithText("Name 2").performClick()
                rule.onNode(hasSetTextAction()).performTextReplacement(typed)
                rule.onNodeWithContentDescription("Back").performClick()
                await { !gone("Name 1") }
                await { gone("Draft:call me") == typed.isEmpty() }
            }
        }
    }

    @Test
    fun sortMenuAndCategoryChips() {
        show(row(1), row(2, category = "OTP"), row(3))
        // Newest first by default: row 3 (timestamp 3) sits above row 1.
        assertTrue(top("Name 3") < top("Name 1"))
        rule.onNodeWithContentDescription("Sort").performClick()
        rule.onNodeWithText("Oldest").performClick()
        await { top("Name 1") < top("Name 3") }
        // Only row 2 has the OTP category, so the chip leaves it alone.
        rule.onNodeWithText(context.getString(com.message.app.R.string.category_otp)).performClick()
        await { gone("Name 1") && gone("Name 3") }
        rule.onNodeWithText("Name 2").assertExists()
    }

    @Test
    fun selectionBarPinMuteReadArchiveDelete() {
        show(row(1, unread = 2), row(2, unread = 2), row(3), row(4))
        selectAndRun("Name 1", "Name 2", 1)
        await { stored(1)!!.isPinned && stored(2)!!.isPinned }
        // Each action is also checked in both rows' state descriptions, using strings looked up by
        // resource id.
        await { listOf("Name 1", "Name 2").all { state(it).contains(context.getString(2131821342)) } }
        selectAndRun("Name 1", "Name 2", 3)
        await { stored(1)!!.isMuted && stored(2)!!.isMuted }
        await { listOf("Name 1", "Name 2").all { state(it).contains(context.getString(2131821339)) } }
        selectAndRun("Name 1", "Name 2", 2)
        await { stored(1)!!.unreadCount == 0 && stored(2)!!.unreadCount == 0 }
        // Rows 1 and 2 each started with 2 unread; the formatted count must be gone once they are
        // marked read.
        await { listOf("Name 1", "Name 2").none { state(it).contains(context.getString(2131821344, 2)) } }
        selectAndRun("Name 1", "Name 2", 4)
        // Archived rows leave the list but stay stored with isArchived set.
        await { gone("Name 1") && gone("Name 2") }
        assertTrue(stored(1)!!.isArchived && stored(2)!!.isArchived)
        selectAndRun("Name 3", "Name 4", 5)
        // Delete needs a confirmation click; afterwards rows 3 and 4 leave the list, and row 3 is
        // no longer stored.
        rule.onAllNodesWithText(context.getString(2131820804))[0].performClick()
        await { gone("Name 3") && gone("Name 4") }
        assertNull(stored(3))
    }

    @Test
    fun swipeTowardsTheCallSideDials() {
        TelephonyStubProvider.install(context)
        // Registers 5550101 in the stub provider; the dial intent must carry that number.
        Telephony.Threads.getOrCreateThreadId(context, "5550101")
        show(row(1))
        // The default call side is LEFT, so the row is swiped from end to start.
        rule.onNodeWithText("Name 1").performTouchInput { swipeLeft() }
        assertEquals("tel:5550101", started().dataString)
    }

    @Test
    fun pullToRefreshSyncs() {
        show(row(1))
        // A 600 px drag down from the row's centre pulls to refresh, which must call
        // syncFromSystem on the proxy.
        rule.onNodeWithText("Name 1").performTouchInput { swipeDown(centerY, centerY + 600f) }
        await { "syncFromSystem" in smsCalls }
    }

    @Test
    fun notificationsOffAndBatteryBanners() {
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        show(row(1), battery = true)
        // The notifications banner comes first and the battery banner second, so "OK" index 0 and
        // 1 open their respective settings screens.
        rule.onAllNodesWithText("OK")[0].performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started().action)
        rule.onAllNodesWithText("OK")[1].performClick()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started().action)
        // The request is refused without the permission in the manifest.
        assertTrue(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS in context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // After the first banner's Cancel only one Cancel is left, so the plain lookup below finds
        // the battery banner's.
        rule.onAllNodesWithText("Cancel")[0].performClick()
        await { gone("Notifications are off, new messages will not be announced") }
        rule.onNodeWithText("Cancel").performClick()
        await { gone("Battery optimization may delay incoming messages") }
    }
}
