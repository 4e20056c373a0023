package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gif.HapticFeedback
import app.messages.Message
import com.message.app.R
import com.message.app.presentation.viewmodel.StarredViewModel

/**
 * A null list means still loading, an empty list shows the empty hint, and otherwise the starred
 * messages are listed lazily.
 */
@Composable
fun StarredListContent(paddingValues: PaddingValues, onItemClick: (Message) -> Unit, hapticFeedback: HapticFeedback, viewModel: StarredViewModel, starredItems: State<List<Message>?>) {
    val allStarred = starredItems.value
    when {
        allStarred == null -> RoomTransactions.LoadingState(modifier = Modifier.fillMaxSize().padding(paddingValues), showMessage = false)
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
            // The first padding applies the scaffold insets, then 16dp keeps items off the side
            // edges, with 8dp between items.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) { ScreenActionHandler(allStarred, onItemClick, hapticFeedback, viewModel, 7).invoke(this) }
        }
    }
}
