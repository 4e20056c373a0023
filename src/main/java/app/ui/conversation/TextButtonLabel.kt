package app.ui.conversation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The label switches between two string resources as isActive changes.
 */
fun textButtonLabel(isActive: Boolean): @Composable RowScope.() -> Unit = {
    Text(text = stringResource(if (isActive) 2131820634 else 2131820648))
}
