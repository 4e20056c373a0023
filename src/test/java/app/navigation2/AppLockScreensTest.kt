/*
 * Covers the app-lock and kid-mode PIN screens. The setup screen is tested alone with a mismatched
 * pair followed by a matching one, the settings rows are reached through the real MainActivity
 * after unlocking, and the parent PIN screen is backed by a real database. enter types into the
 * only text field, presses the continue button found by its string resource and waits for idle.
 * Completion is seen through each screen's callback, after which the store is read.
 */
package app.navigation2

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.lock.PinLockManager
import app.prefs.SettingsStore
import com.message.app.R
import com.message.app.presentation.viewmodel.AppLockPinViewModel
import com.message.app.presentation.viewmodel.KidModePinViewModel
import kotlinx.coroutines.flow.first
import lock.LockTimeout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppLockScreensTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * The second test expects writes through this instance and through the app's own lock manager
     * to meet in the same stored settings.
     */
    private val store = SettingsStore(context)

    private fun enter(pin: String) {
        rule.onNode(hasSetTextAction()).performTextInput(pin)
        rule.onNodeWithText(context.getString(R.string.parental_pin_continue)).performClick()
        rule.waitForIdle()
    }

    @Test
    fun mismatchShowsTheErrorThenMatchingPinsTurnTheLockOn() {
        val manager = PinLockManager(store)
        // Clears any PIN or lock left by earlier tests before the screen reads its state.
        runBlocking { manager.clearLock() }
        val vm = AppLockPinViewModel(SavedStateHandle(mapOf("changePin" to false)), manager, store)
        var left = false
        rule.setContent { AppLockPinScreen(onBack = { left = true }, viewModel = vm) }
        // Entry starts only once the view model has picked a stage.
        rule.waitUntil(5000) { vm.uiState.value.stage != null }

        enter("123456")
        // A different second entry fails confirmation and shows the mismatch message; the next
        // equal pair then completes setup.
        enter("654321")
        rule.onNodeWithText(context.getString(R.string.app_lock_pin_mismatch)).assertExists()

        enter("123456")
        enter("123456")
        // setPin's DataStore writes post back to the main looper.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); left }
        assertTrue(runBlocking { store.appLockEnabled.first() })
    }

    @Test
    fun settingsRowsOpenWhatTheyName() {
        runBlocking {
            ApplicationProvider.getApplicationContext<com.message.app.MessageApp>().appLockManager.setPin("123456")
            store.setAppLockEnabled(true)
        }
        // The PIN set above unlocks the prompt, leading to the messages list and from there to the
        // app-lock settings.
        rule.launchMainActivity("Enter your PIN to unlock").use {
            rule.onNode(hasSetTextAction()).performTextInput("123456")
            rule.onNodeWithText("Unlock").performClick()
            rule.awaitText("Messages")
            rule.openSettings("App lock")
            // "Lock after" opens the timeout choices; the one picked is stored and shown on the row.
            rule.onNodeWithText("Lock after").performClick()
            rule.onNodeWithText("After 5 minutes").performClick()
            rule.awaitText("After 5 minutes")
            // The stored value is the enum name, the form LockTimeout.fromStored reads back.
            assertEquals(LockTimeout.FIVE_MINUTES.name, runBlocking { store.appLockTimeoutSeconds.first() })
            rule.onNodeWithText("Change PIN").performClick()
            // Change PIN first asks for the current PIN, as the verify text shows.
            rule.awaitText(context.getString(R.string.settings_app_lock_pin_verify))
        }
    }

    @Test
    fun parentPinSetTwiceGoesOnToKidModeSettings() {
        // A real database from the app's module backs the repository and its gate; it is closed at
        // the end of the test.
        val db = com.message.app.di.AppModule.provideDatabase(context)
        val kidMode = app.remote.AllowlistRepository(context, store, db.kidAllowlistDao(), db.conversationDao(),
            app.sms.ingest.KidModeGate(store, db.kidAllowlistDao()))
        val vm = KidModePinViewModel(SavedStateHandle(mapOf("changePin" to false)), kidMode, store)
        var verified = false
        rule.setContent { KidModePinScreen(onBack = {}, onPinVerified = { verified = true }, viewModel = vm) }
        // Idling the main looper inside each poll runs the view model's posted work so its stage
        // can appear.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); vm.uiState.value.stage != null }
        enter("246810")
        enter("246810")
        // StateCheckCoroutine calls onPinVerified once the view model reports done.
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); verified }
        // Checks only that some hash was stored, not its value.
        assertTrue(runBlocking { store.kidModePinHash.first() } != null)
        db.close()
    }
}
