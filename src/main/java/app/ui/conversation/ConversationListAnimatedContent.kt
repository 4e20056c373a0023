/*
 * Fills the content slot of an AnimatedContent keyed on a Boolean and switches the header between
 * a selection bar and the normal TopAppBar. In selection mode it builds remembered action lambdas
 * from the view model, coroutine scope, snackbar host and shared MutableStates, and passes them
 * with a count to ConversationScaffold. Otherwise the TopAppBar's actions receive the remaining
 * callbacks. Both branches use menuState as the scroll behavior, so scrolling behaves the same in
 * either mode.
 */
package app.ui.conversation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.actions.ViewModelSnackbarAction
import app.chat.ui.ConversationActions
import app.chat.ui.ConversationListTopBarActions
import app.chat.ui.StateUpdateAction
import app.gif.HapticFeedback
import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The MutableStates are owned by the caller and are only read or handed on here.
 */
internal class ConversationListAnimatedContent(
    private val onNavigate: HapticFeedback,
    private val viewModel: ConversationListViewModel,
    private val dialogState: CoroutineScope,
    private val context: Context,
    private val selectionState: MutableState<Boolean>,
    private val onSelectionToggle: () -> Unit,
    private val countState: MutableState<Boolean>,
    private val menuState: TopAppBarScrollBehavior,
    private val selectedIdsState: MutableState<Set<Long>>,
    private val totalCountState: MutableState<Int>,
    private val snackbarHostState: SnackbarHostState,
    private val onLongPress: () -> Unit,
    private val searchState: MutableState<Boolean>,
    private val onRefresh: () -> Unit,
    private val onOpen: () -> Unit,
    private val onDelete: () -> Unit,
    private val onArchive: () -> Unit,
    private val onSettings: () -> Unit
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun AnimatedContentScope.invoke(selectionMode: Boolean) {
        if (selectionMode) {
            // With nothing selected the selection bar shows the total count instead.
            val displayCount = if (selectedIdsState.value.isEmpty()) totalCountState.value else selectedIdsState.value.size
            // remember returns the same lambda across recompositions and rebuilds it only when a
            // listed key changes. This gives ConversationScaffold stable instances.
            val selectAll: () -> Unit = remember(onNavigate, viewModel) {
                ConversationListActionLambda(onNavigate, viewModel, 0)
            }
            val showSnackbarAction: () -> Unit = remember(viewModel, dialogState, context) {
                ViewModelSnackbarAction(viewModel, dialogState, snackbarHostState, context, 12)
            }
            // Both runners wrap the same view model and differ only in the integer passed, 1 or 2.
            val deleteAll: () -> Unit = remember(viewModel) { ConversationListActionRunner(viewModel, 1) }
            val unMakePrivateAll: () -> Unit = remember(viewModel) { ConversationListActionRunner(viewModel, 2) }
            val muteAll: () -> Unit = remember(selectionState, dialogState, context, onSelectionToggle, viewModel) {
                ConversationActions(dialogState, viewModel, selectionState, snackbarHostState, context, onSelectionToggle)
            }
            // copyTo writes to countState through StateUpdateAction and keys only on that state.
            val copyTo: () -> Unit = remember(countState) { StateUpdateAction(countState, 14) }
            ConversationScaffold(displayCount, selectAll, showSnackbarAction, deleteAll, unMakePrivateAll, muteAll, copyTo, menuState)
        } else {
            TopAppBar(
                title = ConversationListTopBar.title,
                actions = {
                    ConversationListTopBarActions(onLongPress, searchState, viewModel, onRefresh, onOpen, onDelete, onArchive, onSettings, onSelectionToggle)
                },
                scrollBehavior = menuState
            )
        }
    }
}
