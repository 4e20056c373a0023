package app.chat.ui

import com.message.app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Button content: a person-add icon, a spacer and the label. */
internal val AddPersonButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.PersonAdd, null, Modifier.size(
            18.dp))
    Spacer(Modifier.size(8.dp))
    Text(text = stringResource(R.string.chat_add_person))
}
