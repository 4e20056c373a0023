/*
 * Checks that the privacy policy entry in settings shows the policy text and that Back returns to
 * the settings hub, all driven through MainActivity.
 */
package app.navigation2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.message.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyScreenTest {
    /**
     * An empty rule, because ActivityScenario supplies the activity whose content is tested.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun settingsOpensThePolicyTextAndBackReturns() {
        compose.launchMainActivity().use {
            compose.openSettings("Privacy policy")
            // Matched against the string resource, so the whole policy text must render as one
            // node.
            compose.onNodeWithText(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.privacy_policy_text)).assertExists()
            compose.onNodeWithText("Guardian sync", substring = true).assertExists()
            compose.onNodeWithContentDescription("Back").performClick()
            // "Updates" is text the settings hub shows, so seeing it means Back landed on the hub
            // and not on the list.
            compose.awaitText("Updates")
        }
    }
}
