/*
 * Provides a fixed set of button labels as shared singleton instances that differ only by a
 * private index. Calling invoke inside a button's RowScope content draws the Text for that index.
 * Which string appears depends only on the index, not on the property name. For example,
 * textButtonClose holds 5, which renders action_confirm.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.message.app.R

/**
 * The private constructor means the companion's twelve instances are the only values, so callers
 * compare and pass them by identity.
 */
internal class ButtonLabelContent private constructor(
    private val index: Int
) {

    companion object {

        val filledTonalButtonOpen = ButtonLabelContent(0)
        val filledTonalButtonCancel = ButtonLabelContent(1)
        val textButtonConfirm = ButtonLabelContent(2)
        val textButtonDismiss = ButtonLabelContent(3)
        val textButtonOpen = ButtonLabelContent(4)
        val textButtonClose = ButtonLabelContent(5)
        val textButtonRetry = ButtonLabelContent(6)
        val buttonSubmit = ButtonLabelContent(7)
        val textButtonSkip = ButtonLabelContent(8)
        val textButtonNext = ButtonLabelContent(9)
        val textButtonSelectAll = ButtonLabelContent(10)
        val textButtonDelete = ButtonLabelContent(11)
    }

    @Composable
    operator fun RowScope.invoke() = when (index) {
        0 -> Text(stringResource(R.string.action_open))
        1 -> Text(stringResource(R.string.action_cancel))
        2 -> Text(stringResource(R.string.action_confirm))
        3 -> Text(stringResource(R.string.action_dismiss))
        4 -> Text(stringResource(R.string.action_view))
        5 -> Text(stringResource(R.string.action_confirm))
        6 -> Text(stringResource(R.string.action_dismiss))
        7 -> Text(stringResource(R.string.action_close))
        8 -> Text(stringResource(R.string.action_confirm))
        9 -> Text(stringResource(R.string.action_dismiss))
        // Index 10 is the only label drawn in the theme's error color rather than the default
        // content color.
        10 -> Text(
            text = stringResource(R.string.action_remove),
            color = MaterialTheme.colorScheme.error
        )
        else -> Text(stringResource(R.string.action_dismiss))
    }
}
