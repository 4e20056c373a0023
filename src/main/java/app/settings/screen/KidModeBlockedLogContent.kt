/*
 * Shows the kid-mode blocked log in one of three states read from itemsState. Null draws
 * TrashProgress, an empty list draws a centred shield EmptyState with a title and hint, and any
 * other list draws a LazyColumn whose rows come from a remembered BlockedLogListState.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.messages.Conversation
import app.presentation.coroutines.AppCoroutineScope
import app.ui.components.EmptyState
import app.render.R4
import com.message.app.presentation.viewmodel.KidModeBlockedLogViewModel

class KidModeBlockedLogContent(
    private val onItemClick: (Conversation) -> Unit,
    private val viewModel: KidModeBlockedLogViewModel,
    private val coroutineScope: AppCoroutineScope,
    private val packageName: String,
    private val itemsState: MutableState<List<Conversation>?>,
    private val prefs: R4
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Reading itemsState.value here subscribes this composable to the state, so posting a new
        // value recomposes it and can switch between the three branches.
        val items = itemsState.value
        when {
            items == null -> {
                // Unlike TrashContent, this call leaves the fullScreen argument at its default.
                TrashProgress(Modifier.fillMaxSize().padding(paddingValues))
            }
            items.isEmpty() -> {
                Box(
                    Modifier.fillMaxSize().padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    EmptyState(
                        title = stringResource(
                            appworker.message.core.resources.R.string.blocked_log_empty
                        ),
                        icon = Icons.Default.Shield,
                        subtitle = stringResource(
                            appworker.message.core.resources.R.string.blocked_log_empty_hint
                        )
                    )
                }
            }
            else -> {
                // Binds the non-null list to a local val so the remembered state captures it.
                val listItems = items
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    content = remember(listItems, onItemClick, viewModel, coroutineScope, packageName) {
                        // The list instance is a remember key, so posting a new list rebuilds
                        // BlockedLogListState; while the keys stay unchanged, recomposition reuses
                        // the existing one.
                        BlockedLogListState(
                            listItems,
                            onItemClick,
                            viewModel,
                            coroutineScope,
                            packageName,
                            prefs
                        )
                    }
                )
            }
        }
    }
}
