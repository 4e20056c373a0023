/*
 * Draws a create button's content from left to right in the caller's RowScope. The row holds an
 * 18dp Create icon, an 8dp gap and then the action_create text.
 */
package app.ui.conversation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Create
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R

internal object CreateIconContent {

    @Composable
    operator fun RowScope.invoke() {
        // A null contentDescription makes the icon decorative, so screen readers skip it and
        // announce the text that follows.
        Icon(imageVector = Icons.Default.Create, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.action_create))
    }
}
