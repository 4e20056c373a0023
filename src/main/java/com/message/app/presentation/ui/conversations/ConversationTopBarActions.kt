/*
 * Renders the conversation list's top-bar actions: a sort button with a dropdown, search and
 * settings buttons, and an overflow dropdown. Each dropdown's open state is a local remembered
 * Boolean that its icon button sets to true and that a dismiss or any item click sets back to
 * false. Sort items come from every ConversationSortOrder entry, use displayName for their labels,
 * and pass the chosen order to the view model. Overflow items either call the caller's navigation
 * callbacks or call the view model directly.
 */
package com.message.app.presentation.ui.conversations

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import com.message.app.presentation.viewmodel.ConversationListUiState
import com.message.app.presentation.viewmodel.ConversationListViewModel
import com.message.app.presentation.viewmodel.ConversationSortOrder

/**
 * Emits the four buttons as siblings with no wrapping layout, so the calling scope decides how
 * they are arranged.
 */
@Composable
internal fun SortAndOverflowActions(
    uiState: ConversationListUiState,
    viewModel: ConversationListViewModel,
    onSearchClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onArchivedClick: () -> Unit,
    onBlockedClick: () -> Unit,
) {
    var showSortMenu by remember { mutableStateOf(false) }
    // For any state other than Success, Recent counts as the current sort, so the sort menu still
    // has one bold entry.
    val currentSort = (uiState as? ConversationListUiState.Success)?.sortOrder
        ?: ConversationSortOrder.Recent

    // The Box anchors the sort dropdown to the sort button.
    Box {
        IconButton(onClick = { showSortMenu = true }) {
            Icon(RCIcons.Sort, contentDescription = "Sort")
        }
        DropdownMenu(
            expanded = showSortMenu,
            onDismissRequest = { showSortMenu = false },
        ) {
            SortMenuItems(
                viewModel = viewModel,
                currentSort = currentSort,
                onDismiss = { showSortMenu = false },
            )
        }
    }
    IconButton(onClick = onSearchClick) {
        Icon(RCIcons.Search, contentDescription = "Search")
    }
    IconButton(onClick = onSettingsClick) {
        Icon(RCIcons.Settings, contentDescription = "Settings")
    }
    Box {
        var showOverflowMenu by remember { mutableStateOf(false) }
        IconButton(onClick = { showOverflowMenu = true }) {
            Icon(RCIcons.MoreMenu, contentDescription = "More")
        }
        DropdownMenu(
            expanded = showOverflowMenu,
            onDismissRequest = { showOverflowMenu = false },
        ) {
            OverflowMenuItems(
                viewModel = viewModel,
                onArchivedClick = onArchivedClick,
                onBlockedClick = onBlockedClick,
                onDismiss = { showOverflowMenu = false },
            )
        }
    }
}

@Composable
private fun SortMenuItems(
    viewModel: ConversationListViewModel,
    currentSort: ConversationSortOrder,
    onDismiss: () -> Unit,
) {
    // Items follow the enum's declaration order, and the one equal to currentSort is bold. A click
    // sets the order and closes the menu even if that order is already selected.
    ConversationSortOrder.entries.forEach { sort ->
        DropdownMenuItem(
            text = {
                Text(
                    sort.displayName(),
                    fontWeight = if (sort == currentSort) FontWeight.Bold else null,
                )
            },
            onClick = {
                viewModel.setSortOrder(sort)
                onDismiss()
            },
        )
    }
}

@Composable
private fun OverflowMenuItems(
    viewModel: ConversationListViewModel,
    onArchivedClick: () -> Unit,
    onBlockedClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Each overflow item closes the menu before it runs its action.
    DropdownMenuItem(
        text = { Text("Archived") },
        onClick = {
            onDismiss()
            onArchivedClick()
        },
    )
    DropdownMenuItem(
        text = { Text("Blocked") },
        onClick = {
            onDismiss()
            onBlockedClick()
        },
    )
    HorizontalDivider()
    // Calls dismissDefaultSmsPrompt and then triggerRoleRequest on the view model rather than a
    // caller callback.
    DropdownMenuItem(
        text = { Text("Change Default Apps", style = MessageTextStyles.Row) },
        onClick = {
            onDismiss()
            viewModel.dismissDefaultSmsPrompt()
            viewModel.triggerRoleRequest()
        },
    )
}

/**
 * This when has no else branch, so adding a sort order does not compile until it gets a label
 * here.
 */
private fun ConversationSortOrder.displayName(): String = when (this) {
    ConversationSortOrder.Recent -> "Recent"
    ConversationSortOrder.Oldest -> "Oldest"
    ConversationSortOrder.AZ -> "A → Z"
    ConversationSortOrder.ZA -> "Z → A"
    ConversationSortOrder.Unread -> "Unread first"
}
