/*
 * Picks one of three layouts from the scheduled-message state: a centred spinner, a centred icon
 * with title and subtitle, or a lazily built list. Each list row gets two remembered
 * ScheduledIdSetter callbacks, one writing to groupModes and one to swipeDirections, and
 * ScheduledMessageItem receives both. The two private helpers below only draw the loading and
 * empty layouts.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.message.app.R
import com.message.app.data.local.entity.ScheduledMessageEntity
import app.ui.ScheduledMessageItem

// Body of the scheduled-messages screen: loading while the list is null, an empty state, or the list itself.
@Composable
fun ScheduledMessageListContent(
    paddingValues: PaddingValues,
    groupModes: MutableState<Long?>,
    swipeDirections: MutableState<Long?>,
    scheduledMessages: State<List<ScheduledMessageEntity>?>,
) {
    // Reading the state here subscribes this composable, so a new list or a switch between null
    // and loaded recomposes the whole body.
    val message = scheduledMessages.value

        when {
            // Null means no list yet, which is distinct from an empty list; an empty list shows
            // the empty state instead of the spinner.
            message == null -> {
                SettingsLoading(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                )
            }

            message.isEmpty() -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    contentAlignment = Alignment.Center,
                ) {
                    EmptyState(
                        title = stringResource(R.string.no_scheduled_messages),
                        icon = Icons.Default.Schedule,
                        subtitle = stringResource(R.string.no_scheduled_messages_hint),
                    )
                }
            }

            else -> {
                // Scaffold padding is applied first, then 16 dp on each side, so rows sit inside
                // the bars and clear of the screen edges.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(message) { scheduledMessage ->
                        // As TrashListItemContent's scheduled case: a tap takes the id of a pending
                        // message, the card's button takes any id.
                        val onItemClick = remember(scheduledMessage, groupModes) { ScheduledIdSetter(scheduledMessage, groupModes, 0) }
                        // remember keeps the same callback object across recompositions until the
                        // message or the state holder changes, so rows don't get a new callback on
                        // each pass.
                        val onSecondaryAction = remember(swipeDirections, scheduledMessage) { ScheduledIdSetter(scheduledMessage, swipeDirections, 1) }
                        ScheduledMessageItem(scheduledMessage, onItemClick, onSecondaryAction)
                    }
                }
            }
        }
}

@Composable
private fun SettingsLoading(modifier: Modifier) {
    // The spinner is centred in whatever area the caller's modifier gives it.
    Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
private fun EmptyState(title: String, icon: ImageVector, subtitle: String) {
    Column(modifier = Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With no content description, screen readers skip the icon and announce only the title
        // and subtitle.
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
