/*
 * Clicks through the onboarding screen in Robolectric and checks that finishing it saves the
 * completion flag in SettingsStore. The view model is built over the same store the test later
 * reads. The screen's onFinished callback is wired to completeOnboarding. The test waits on the
 * view model's flow before it reads the store. tearDown resets the flag, so each test starts with
 * onboarding not completed.
 */
package app.onboarding

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.prefs.SettingsStore
import com.message.app.presentation.viewmodel.OnboardingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.FirstRunSession

@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {
    @get:Rule val rule = createComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built over the application context, so the view model, the screen and the final assertion
     * all go through the same settings.
     */
    private val store = SettingsStore(context)

    @After
    fun tearDown() { runBlocking { store.setOnboardingComplete(false) } }

    @Test
    fun walkingThroughToTheEndRecordsCompletion() {
        val vm = OnboardingViewModel(store, FirstRunSession())
        rule.setContent { OnboardingScreen(onFinished = { vm.completeOnboarding() }, viewModel = vm) }
        // Not now on the default-SMS and permission pages, then the last page's button.
        rule.onNodeWithText(context.getString(2131821178)).performClick()
        // Lets the pager settle, so the next lookup of the same text finds the button on the page
        // that is now showing.
        rule.waitForIdle()
        rule.onNodeWithText(context.getString(2131821178)).performClick()
        rule.waitForIdle()
        rule.onNodeWithText(context.getString(2131821196)).performClick()
        // The store's write runs its transform on the main thread: let it run until the view model's
        // flow has the value, then read the store (a read made while its file is first written fails).
        rule.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); vm.onboardingComplete.value == true }
        // first() gives the store's current value, which must be true once the view model has
        // reported the write.
        assertTrue(runBlocking { store.onboardingComplete.first() })
    }
}
