/*
 * Shows the trash list in one of three states read from trashListState. Null draws TrashProgress
 * with fullScreen set to false, and an empty list draws a centred EmptyState with a restore icon
 * and no subtitle. Any other list fills a LazyColumn from a remembered TrashListState, which also
 * receives the selectedState and selectionState holders.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RestoreFromTrash
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.messages.Conversation
import app.ui.components.EmptyState
import com.message.app.presentation.viewmodel.TrashViewModel

class TrashContent(
    private val selectedState: MutableState<Conversation?>,
    private val viewModel: TrashViewModel,
    private val trashListState: MutableState<List<Conversation>?>,
    private val selectionState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading the value subscribes this composable to trashListState, so each new value
        // recomposes it.
        val items = trashListState.value
        when {
            items == null -> {
                TrashProgress(Modifier.fillMaxSize().padding(paddingValues), fullScreen = false)
            }
            items.isEmpty() -> {
                Box(
                    Modifier.fillMaxSize().padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    EmptyState(
                        title = stringResource(
                            appworker.message.core.resources.R.string.trash_empty
                        ),
                        icon = Icons.Default.RestoreFromTrash
                    )
                }
            }
            else -> {
                val listItems = items
                // Rows are inset 16dp horizontally on top of the caller's paddingValues and
                // separated by 8dp gaps.
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(paddingValues).padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(selectedState, listItems, viewModel) {
                        // The keys are selectedState, the list instance and viewModel. A new list
                        // posted to trashListState builds a fresh TrashListState; otherwise
                        // recomposition reuses the existing one.
                        TrashListState(listItems, selectedState, viewModel, selectionState)
                    }
                )
            }
        }
    }
}
