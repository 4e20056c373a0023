/*
 * Draws the starred-messages list from a nullable state. Null shows a centred spinner, an empty
 * list shows an icon with title and hint, and anything else shows a LazyColumn of cards. Each card
 * reports taps through onItemClick, and its star button unstars the message after a haptic tick.
 * All three states apply the caller's paddingValues, so content is inset by that padding.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gif.HapticFeedback
import app.messages.Message
import com.message.app.R
import com.message.app.util.TimeUtils
import com.message.app.presentation.viewmodel.StarredViewModel

@Composable
fun StarredListContent(paddingValues: PaddingValues, onItemClick: (Message) -> Unit, hapticFeedback: HapticFeedback, viewModel: StarredViewModel, starredItems: State<List<Message>?>) {
    // Read once per recomposition; null means still loading, which is kept distinct from an empty
    // list.
    val allStarred = starredItems.value
    when {
        allStarred == null -> Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        allStarred.isEmpty() -> {
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                EmptyState(
                    icon = Icons.Default.StarBorder,
                    title = stringResource(R.string.empty_starred_title),
                    description = stringResource(R.string.empty_starred_hint),
                )
            }
        }
        else -> {
            // Horizontal padding is applied after paddingValues, so the 16 dp inset stacks on the
            // caller's padding; rows sit 8 dp apart.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keys must be unique in a lazy list, and pairing id with isMms keeps an SMS and
                // an MMS that share an id apart. The unstar callback ticks the haptic before
                // calling the view model, which receives only message.id.
                items(allStarred, key = { it.id to it.isMms }) { message ->
                    StarredMessageItem(message, onClick = { onItemClick(message) }, onUnstar = {
                        hapticFeedback.tick()
                        viewModel.unstar(message.id)
                    })
                }
            }
        }
    }
}

@Composable
private fun EmptyState(icon: ImageVector, title: String, description: String) {
    Column(modifier = Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The icon has no description because the title and hint text beside it carry the meaning.
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** A starred message: sender, body and time; the star button unstars it. */
@Composable
private fun StarredMessageItem(message: Message, onClick: () -> Unit, onUnstar: () -> Unit) {
    // A null senderName falls back to the raw address, which also fills the star button's label.
    val sender = message.senderName ?: message.address
    // The card's onClick opens the message, while the IconButton inside handles its own taps, so
    // tapping the star unstars without opening.
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(sender, style = MaterialTheme.typography.titleSmall)
                // Long bodies are clipped to three lines.
                Text(message.body, maxLines = 3)
                Text(
                    TimeUtils.formatMessageTimestamp(message.timestamp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Star icon coloured with the primary colour, labelled from action_star.
            IconButton(onClick = onUnstar) {
                Icon(Icons.Default.Star, stringResource(R.string.action_star, sender), tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
