package app.onboarding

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
        val resId = when (variant) {
            0 -> 2131821196
            1 -> 2131821177
            2 -> 2131821195
            3 -> 2131821178
            4 -> 2131821177
            5 -> 2131821172
            6 -> 2131821178
            7 -> 2131821175
            8 -> 2131821203
            9 -> 2131821202
            // Reached by 10 and by any other value outside 0..9, including negatives. It shows
            // the same resource as variant 8.
            else -> 2131821203
        }
        Text(stringResource(resId))
    }

    /**
     * Shared instances, one per variant. Equal labels exist twice: buttonLabel177 and
     * otherButtonLabel177, textButtonLabel178 and otherTextButtonLabel178, tonalButtonLabel203 and
     * textButtonLabel203.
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

        @JvmField
        val textButtonLabel203 = ButtonLabelContent(10)
    }
}
