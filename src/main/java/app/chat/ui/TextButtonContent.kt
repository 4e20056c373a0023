/*
 * Renders one of sixteen fixed text labels, chosen by an integer index, as a composable function
 * object that takes one receiver argument, so it can be passed wherever such a content lambda is
 * expected. The companion creates one instance per index from 0 to 15 when the class loads, and
 * callers reuse those shared objects. invoke reads only the index. Most branches are a plain Text
 * with a string resource, and a few add theme colour, typography or layout.
 */
package app.chat.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.message.app.R

// Shared button and hint contents; the receiver is the scope of the calling TextButton or AnimatedVisibility.
class TextButtonContent(
    private val index: Int
) : @Composable (Any) -> Unit {
    /**
     * The receiver is never read, so the output depends only on index. Indices 1, 2, 8, 9, 10 and
     * 14 all show the same keep label.
     */
    @Composable
    override fun invoke(receiver: Any) {
        when (index) {
            0 -> Text(text = stringResource(R.string.alert_delete))
            1 -> Text(text = stringResource(R.string.alert_keep))
            2 -> Text(text = stringResource(R.string.alert_keep))
            // Colours and styles are read from MaterialTheme on each composition, so these labels
            // follow the active colour scheme and typography.
            3 -> Text(text = stringResource(R.string.bubble_cancel), color = MaterialTheme.colorScheme.inversePrimary)
            // Unlike the button labels, this hint fills the available width and right-aligns small
            // text. With the 12dp end padding, it sits at the trailing edge of its container.
            4 -> Text(
                text = stringResource(R.string.msg_attachments_forbidden_single),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, end = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelSmall
            )
            5 -> Text(
                text = stringResource(R.string.msg_cancel),
                color = MaterialTheme.colorScheme.error
            )
            6 -> Text(text = stringResource(R.string.details_clear))
            7 -> Text(text = stringResource(R.string.details_edit_delete_action))
            8 -> Text(text = stringResource(R.string.alert_keep))
            9 -> Text(text = stringResource(R.string.alert_keep))
            10 -> Text(text = stringResource(R.string.alert_keep))
            11 -> Text(
                text = stringResource(R.string.alert_unblock),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelMedium
            )
            12 -> Text(text = stringResource(R.string.identity_show_key))
            13 -> Text(text = stringResource(R.string.alert_auth_required_action))
            14 -> Text(text = stringResource(R.string.alert_keep))
            else -> Text(text = stringResource(R.string.auth_required_error))
        }
    }

    /**
     * A new label needs both a branch in the when above and a matching constant here. Without the
     * branch, its index falls through to the auth-required error text.
     */
    companion object {
        @JvmField val TEXT_BUTTON_0 = TextButtonContent(0)
        @JvmField val TEXT_BUTTON_1 = TextButtonContent(1)
        @JvmField val TEXT_BUTTON_2 = TextButtonContent(2)
        @JvmField val TEXT_BUTTON_3 = TextButtonContent(3)
        @JvmField val TEXT_BUTTON_4 = TextButtonContent(4)
        @JvmField val TEXT_BUTTON_5 = TextButtonContent(5)
        @JvmField val TEXT_BUTTON_6 = TextButtonContent(6)
        @JvmField val TEXT_BUTTON_7 = TextButtonContent(7)
        @JvmField val TEXT_BUTTON_8 = TextButtonContent(8)
        @JvmField val TEXT_BUTTON_9 = TextButtonContent(9)
        @JvmField val TEXT_BUTTON_10 = TextButtonContent(10)
        @JvmField val TEXT_BUTTON_11 = TextButtonContent(11)
        @JvmField val TEXT_BUTTON_12 = TextButtonContent(12)
        @JvmField val TEXT_BUTTON_13 = TextButtonContent(13)
        @JvmField val TEXT_BUTTON_14 = TextButtonContent(14)
        @JvmField val TEXT_BUTTON_15 = TextButtonContent(15)
    }
}
