/*
 * Tests for the settings hub, appearance, update check, send delay and auto-delete. One
 * SettingsViewModel over a real SettingsStore and database is shared by tests that host a screen
 * directly. Others launch MainActivity and change options through the hub's dialogs. Navigation
 * tests build a small NavHost whose destinations are empty, so only SettingsNavigationAction's
 * back-stack changes are checked. Store writes are awaited with awaitStore, because they complete
 * on the main looper.
 */
package app.navigation2

import android.content.Context
import android.os.Looper
import android.telephony.SmsManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.work.testing.TestListenableWorkerBuilder
import app.prefs.ChatType
import app.prefs.NavigationSide
import com.message.app.MessageApp
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.MessageEntity
import com.message.app.data.worker.AutoDeleteWorker
import java.time.Duration
import org.junit.Assert.assertNull
import stubs.telephony.TelephonyStubProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.prefs.FontScale
import app.prefs.SettingsStore
import app.prefs.ThemeMode
import app.update.AppIcon
import app.update.Available
import app.update.TaskIconUpdater
import app.update.UpdateChecker
import app.update.UpdateManager
import com.message.app.di.AppModule
import com.message.app.presentation.navigation.Appearance
import com.message.app.presentation.navigation.KidModePin
import com.message.app.presentation.navigation.PrivateConversations
import com.message.app.presentation.navigation.PrivateGate
import com.message.app.presentation.navigation.Settings
import com.message.app.presentation.viewmodel.SettingsViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.remote.RemoteServicesStub

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppModule.provideDatabase(context)
    private val store = SettingsStore(context)
    private val updates = UpdateManager(context, UpdateChecker())
    /**
     * Built once per test instance; any test that hosts a settings screen directly shares this
     * view model and store.
     */
    private val vm = SettingsViewModel(context, store, UpdateChecker(), updates, TaskIconUpdater(context),
        db.scheduledMessageDao(), db.messageDao())

    @After
    fun tearDown() = db.close()

    /** The writes finish on the main looper, which waitUntil doesn't run: idle it between reads. */
    private fun awaitStore(check: () -> Boolean) {
        // Five seconds of wall-clock time before check fails with "store not written".
        val deadline = System.currentTimeMillis() + 5000
        while (!check()) {
            check(System.currentTimeMillis() < deadline) { "store not written" }
            // waitForIdle lets the pending writes run between reads of the store.
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun hubSwitchWritesTheStoreAndEntriesNavigate() {
        // Assigned during composition, so it is only read after setContent has run.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, Settings) {
                // Hub entries reach the NavController only through SettingsNavigationAction, the
                // same path the app uses.
                composable<Settings> { SettingsScreen(onBack = {}, onNavigate = { SettingsNavigationAction(nav, it).invoke() }, viewModel = vm) }
                composable<KidModePin> {}
                composable<Appearance> {}
            }
        }
        rule.onNodeWithText("Delivery reports").performClick()
        // The switch's write must reach the store, read back as true.
        awaitStore { runBlocking { store.deliveryReportsEnabled.first() } }
        rule.onNodeWithText("Kid mode").performScrollTo().performClick()
        rule.waitForIdle()
        // The route's argument is decoded from the back stack, so it must be KidModePin(false)
        // exactly.
        assertEquals(KidModePin(false), nav.currentBackStackEntry!!.toRoute<KidModePin>())
    }

    @Test
    fun unlockedPrivateListReplacesTheGate() {
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, Settings) {
                composable<Settings> {}
                composable<PrivateGate> {}
                composable<PrivateConversations> {}
            }
        }
        // Opens the gate above Settings first, reproducing the back stack the gate is normally
        // reached from.
        rule.runOnUiThread { nav.navigate(PrivateGate) }
        // The action for 2 runs while the gate is on top; afterwards the private list is expected
        // in the gate's place.
        rule.runOnUiThread { SettingsNavigationAction(nav, 2).invoke() }
        rule.waitForIdle()
        // Back from the private list goes to where the gate was opened from, not to the gate.
        rule.runOnUiThread { nav.popBackStack() }
        // After popping the private list, Settings is on top, so the gate no longer sits between
        // them.
        assertTrue(nav.currentBackStackEntry!!.destination.hasRoute<Settings>())
    }

    @Test
    fun appearanceChoicesAndLauncherIconReachTheStore() {
        rule.setContent { AppearanceScreen(onBack = {}, viewModel = vm) }
        rule.onNodeWithText("Dark").performScrollTo().performClick()
        rule.onNodeWithText("Large").performScrollTo().performClick()
        rule.onNodeWithText("Blue").performScrollTo().performClick()
        // Theme and font scale are awaited together; the icon is awaited separately below.
        awaitStore { runBlocking { store.themeMode.first() == ThemeMode.DARK && store.fontScale.first() == FontScale.LARGE } }
        awaitStore { runBlocking { store.appIcon.first() == AppIcon.Blue } }
    }

    @Test
    fun updateCheckFindsTheNewerRelease() {
        val stub = RemoteServicesStub().start()
        try {
            // The feed advertises 99.0.0, which must count as newer than the running version.
            File(stub.updateDir, "version.json").writeText("""{"version":"99.0.0","sha256":"00","changelog":[]}""")
            vm.checkForUpdate()
            val deadline = System.currentTimeMillis() + 5000
            // The check runs in the background and resumes on the main looper, so the loop idles
            // it until the state becomes Available or five seconds pass.
            while (vm.updateState.value !is Available && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // If the state never became Available, the cast fails here instead of the comparison.
            assertEquals("99.0.0", (vm.updateState.value as Available).info.version)
        } finally {
            // The stub is stopped in finally, so a failing assertion does not leave it running.
            stub.stop()
        }
    }

    /** In the settings hub, [row]'s dialog takes [choice]. */
    private fun choose(row: String, choice: String) {
        // Hub rows may be off screen, so the row is scrolled to first; the choice is then clicked
        // in the dialog that opens.
        rule.onNodeWithText(row).performScrollTo().performClick()
        rule.onNodeWithText(choice).performClick()
    }

    @Test
    fun sendDelayChosenInSettingsIsUndoneInAChat() {
        // Installed before launch, so the chat screen has telephony data to read.
        TelephonyStubProvider.install(context)
        runBlocking {
            db.conversationDao().upsert(ConversationEntity(threadId = 1, recipientIds = "5551", snippet = "hi",
                snippetTimestamp = 1, messageCount = 1, unreadCount = 0, title = "Ann"))
        }
        rule.launchMainActivity().use {
            rule.openListMenu("Settings")
            choose("Send delay", "5 seconds")
            // The delay must be stored before leaving the hub, or the chat would send at once.
            awaitStore { runBlocking { store.sendDelaySeconds.first() == 5 } }
            rule.onNodeWithContentDescription("Back").performClick()
            rule.awaitText("Ann")
            rule.onNodeWithText("Ann").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("oops")
            rule.onNodeWithContentDescription("Send").performClick()
            // The countdown text starts at the chosen 5 seconds.
            rule.awaitText("Sending\u2026 5")
            rule.onNodeWithText("Undo").performClick()
            // The Undo control vanishing means the pending send was withdrawn.
            rule.awaitText("Undo", gone = true)
            // Past the delay nothing goes out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            // No send was ever recorded by the SmsManager shadow.
            assertNull(shadowOf(context.getSystemService(SmsManager::class.java)).lastSentTextMessageParams)
        }
    }

    @Test
    fun choicesReachTheStoreAndAutoDeleteDaysAreHonouredByTheWorker() {
        // 86,400,000 ms per day.
        val day = 24 * 60 * 60 * 1000L
        runBlocking {
            // Message 1 was deleted 10 days ago and message 2 one day ago; both sit in the trash.
            for ((id, age) in listOf(1L to 10 * day, 2L to day)) {
                db.messageDao().upsert(MessageEntity(id = id, threadId = 1, address = "5551", body = "b$id", timestamp = 1,
                    type = 1, status = 0, isRead = true, subscriptionId = -1, deletedTimestamp = System.currentTimeMillis() - age))
            }
        }
        rule.launchMainActivity().use {
            rule.openListMenu("Settings")
            choose("Group messages", "Individual")
            choose("Swipe to call", "Right")
            // Seven days falls between the two ages, so the worker should purge only message 1.
            choose("Auto-delete", "After 7 days")
            awaitStore { runBlocking { store.groupMessageMode.first() == ChatType.INDIVIDUAL &&
                store.swipeCallDirection.first() == NavigationSide.RIGHT && store.autoDeleteDays.first() == 7 } }
            // The application is MessageApp, whose workerFactory builds the worker with the app's
            // dependencies.
            val app = context as MessageApp
            // get() blocks until the worker has finished.
            TestListenableWorkerBuilder<AutoDeleteWorker>(app).setWorkerFactory(app.workerFactory).build().startWork().get()
            // Only message 2 remains: 10 days is past the 7-day limit, 1 day is not.
            assertEquals(listOf(2L), runBlocking { db.messageDao().getMessagesByIds(listOf(1, 2)) }.map { it.id })
        }
    }
}
