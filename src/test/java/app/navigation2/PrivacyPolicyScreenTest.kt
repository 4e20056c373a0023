package app.navigation2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.message.app.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val main = MainActivityFixture(compose)

    @Test
    fun settingsOpensThePolicyTextAndBackReturns() {
        main.launch().use {
            main.settings("Privacy policy")
            compose.onNodeWithText(main.app.getString(R.string.privacy_policy_text)).assertExists()
            compose.onNodeWithText("Guardian sync", substring = true).assertExists()
            compose.onNodeWithContentDescription("Back").performClick()
            main.waitFor("Updates")
        }
    }
}
