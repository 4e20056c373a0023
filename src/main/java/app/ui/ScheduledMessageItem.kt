package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settings.screen.ScheduledMessageCard
import com.message.app.R
import com.message.app.data.local.entity.ScheduledMessageEntity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One scheduled message of the list (TrashListItemContent's scheduled case): the card with the
 * status the row holds (0 pending, 1 sent, 2 cancelled, 3 failed, 4 sending); a tap calls
 * [onClick], the card's button [onSecondaryAction].
 */
@Composable
fun ScheduledMessageItem(entity: ScheduledMessageEntity, onClick: () -> Unit, onSecondaryAction: () -> Unit) {
    val dateFormat = remember { SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()) }
    val text = when (entity.status) {
        0 -> stringResource(R.string.bscr_status_scheduled)
        1 -> stringResource(R.string.status_sent)
        2 -> stringResource(R.string.bscr_status_cancelled)
        3 -> stringResource(R.string.status_failed)
        else -> stringResource(R.string.status_pending)
    }
    val textColor = if (entity.status == 3) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    Box(Modifier.clickable(onClick = onClick)) {
        ScheduledMessageCard(entity, onSecondaryAction, dateFormat, text, textColor)
    }
}
