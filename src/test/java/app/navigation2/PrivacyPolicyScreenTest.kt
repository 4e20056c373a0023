package app.navigation2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyScreenTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun showsTitleAndGoesBack() {
        var back = false
        compose.setContent { PrivacyPolicyScreen(onBack = { back = true }) }
        compose.onNodeWithText("Privacy policy").assertExists()
        compose.onNodeWithContentDescription("Back").performClick()
        assertTrue(back)
    }
}
