package app.ui.conversation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.common.ItemOptions
import app.ui.components.EmptyMessage
import app.ui.widgets.EmptyState
import com.message.app.R
import com.message.app.presentation.viewmodel.BlockedViewModel

/**
 * Shows one of three states from blockedState: a null list, an empty list, or the list of blocked
 * contacts.
 */
internal class BlockedListContent(
    private val onContactClick: (String) -> Unit,
    private val itemOptions: ItemOptions,
    private val viewModel: BlockedViewModel,
    private val blockedState: MutableState<List<Any>?>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val blockedContacts = blockedState.value
        when {
            // A null list shows EmptyState. This is kept apart from an empty list, which gets the
            // blocked-list empty message below.
            blockedContacts == null -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                EmptyState(modifier)
            }
            blockedContacts.isEmpty() -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    EmptyMessage(
                        stringResource(R.string.blocked_list_empty_state),
                        icon = Icons.Default.Block
                    )
                }
            }
            else -> {
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)

                // Row rendering, click handling and per-item options are delegated to
                // blockedContactItems.
                LazyColumn(modifier = modifier) {
                    blockedContactItems(
                        blockedContacts,
                        onContactClick,
                        itemOptions,
                        viewModel
                    )
                }
            }
        }
    }
}
