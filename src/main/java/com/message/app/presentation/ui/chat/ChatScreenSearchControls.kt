/*
 * Renders the search navigation actions of a top bar row from the match list and current index it
 * is given, and sends each step to ChatViewModel.navigateSearchResult. It keeps no state of its
 * own, so the counter changes only when the caller's currentSearchIndex state changes.
 */
package com.message.app.presentation.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.message.app.presentation.viewmodel.ChatViewModel

/**
 * Top bar actions while searching: the "i/N" match counter and the buttons that
 * move to the previous / next search result.
 */
@Suppress("ktlint", "detekt")
@Composable
internal fun RowScope.ChatScreenSearchControls(
    viewModel: ChatViewModel,
    searchResults: State<List<Long>>,
    currentSearchIndex: State<Int>,
) {
    // The counter is only shown when there is at least one match.
    if (searchResults.value.isNotEmpty()) {
        // The index is zero-based, so it is shown plus one: index 0 with three matches reads
        // "1/3".
        Text(
            (currentSearchIndex.value + 1).toString() + "/" + searchResults.value.size,
            modifier = Modifier.padding(end = 4.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // The up arrow passes false. Both buttons are disabled while the list is empty, so no
    // navigation call is made without a match.
    IconButton(
        onClick = { viewModel.navigateSearchResult(false) },
        enabled = searchResults.value.isNotEmpty(),
    ) {
        Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
    }
    // The down arrow passes true, the opposite flag to the button above.
    IconButton(
        onClick = { viewModel.navigateSearchResult(true) },
        enabled = searchResults.value.isNotEmpty(),
    ) {
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
    }
}
