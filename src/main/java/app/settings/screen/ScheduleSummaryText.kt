/*
 * Shows a three-line summary above the scheduled messages: a fixed heading, a count line naming
 * the chat, and a hint, with the last two in the smaller muted style.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.message.app.R

// Heading, summary with target name and count, and a hint line above the scheduled messages.
@Composable
fun ScheduleSummaryText(name: String?, count: Long) {
    Column {
        Text(stringResource(R.string.scheduled_summary_title))
        // With a null name the chat's generic label stands in, so the count line is always filled;
        // both values go into the resource's format arguments.
        val summary = stringResource(
            R.string.scheduled_summary_count_chat,
            name ?: stringResource(R.string.scheduled_this_chat),
            count
        )
        Text(
            text = summary,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = stringResource(R.string.scheduled_card_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
