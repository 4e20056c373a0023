package app.chat.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.render.m6
import com.message.app.R

/**
 * Arrow icon, with the count text beside it while the count is positive.
 */
class UnreadBadgeContent(
    private val countState: MutableState<Int>,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // A count of zero or below shows only the bare arrow, without row padding or text.
        if (countState.value > 0) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both branches give the same content description, so the accessibility label
                // holds when the count disappears.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = stringResource(R.string.cd_scroll_to_bottom),
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The count is the format argument of jump_to_latest_extra. It is re-read here, so
                // the text follows state changes.
                Text(
                    text = stringResource(R.string.jump_to_latest_extra, countState.value),
                    style = m6.a.current.m,
                )
            }
        } else {
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = stringResource(R.string.cd_scroll_to_bottom),
            )
        }
    }
}
