/*
 * Maps an integer variant to one fixed onboarding or permission button string and renders it as
 * Text. The companion keeps one shared instance per variant, and screens reuse those instances
 * instead of building new ones.
 */
package app.onboarding

import com.message.app.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text label of an onboarding button; [variant] selects the string resource shown.
 */
class ButtonLabelContent(val variant: Int) {

    /**
     * Each variant shows a fixed string resource. Variants 1 and 4 share a resource, as do 3 and 6.
     * Variant 8 and every value outside 0..9 share another.
     */
    @Composable
    fun Content() {
        // The string resource is resolved on every composition, so a locale change shows the new
        // text without any extra state.
        val resId = when (variant) {
            0 -> R.string.onboarding_button_0
            1 -> R.string.onboarding_button_1
            2 -> R.string.onboarding_button_2
            3 -> R.string.onboarding_button_3
            4 -> R.string.onboarding_button_1
            5 -> R.string.onboarding_button_5
            6 -> R.string.onboarding_button_3
            7 -> R.string.onboarding_button_7
            8 -> R.string.permission_button_settings
            9 -> R.string.permission_button_grant
            else -> R.string.permission_button_settings
        }
        Text(stringResource(resId))
    }

    /**
     * Holds one shared instance for each variant from 0 through 10, so callers pass a label object
     * rather than a raw number.
     */
    companion object {
        @JvmField
        val textButtonLabel196 = ButtonLabelContent(0)

        @JvmField
        val buttonLabel177 = ButtonLabelContent(1)

        @JvmField
        val buttonLabel195 = ButtonLabelContent(2)

        @JvmField
        val textButtonLabel178 = ButtonLabelContent(3)

        @JvmField
        val otherButtonLabel177 = ButtonLabelContent(4)

        @JvmField
        val buttonLabel172 = ButtonLabelContent(5)

        @JvmField
        val otherTextButtonLabel178 = ButtonLabelContent(6)

        @JvmField
        val buttonLabel175 = ButtonLabelContent(7)

        @JvmField
        val tonalButtonLabel203 = ButtonLabelContent(8)

        @JvmField
        val tonalButtonLabel202 = ButtonLabelContent(9)

        /**
         * Variant 10 lies outside 0..9, so it falls to the else branch and shows the same string
         * as tonalButtonLabel203.
         */
        @JvmField
        val textButtonLabel203 = ButtonLabelContent(10)
    }
}
