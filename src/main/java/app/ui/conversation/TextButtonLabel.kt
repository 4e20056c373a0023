package app.ui.conversation

import com.message.app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The label switches between two string resources as isActive changes.
 */
fun textButtonLabel(isActive: Boolean): @Composable RowScope.() -> Unit = {
    Text(text = stringResource(if (isActive) R.string.text_button_label_active else R.string.text_button_label_inactive))
}
