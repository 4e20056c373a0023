/*
 * Renders the query field of a Material 3 search bar with no state of its own. The text shown is
 * always uiState.query, and every edit, the keyboard action and the clear button go to the view
 * model, so the field changes only when a new uiState comes back from the caller. Expansion comes
 * from isActive, and focus comes from the FocusRequester that the caller owns and triggers.
 */
package com.message.app.presentation.ui.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.presentation.coroutines.SearchUiState
import com.message.app.R
import com.message.app.presentation.viewmodel.SearchViewModel

/**
 * The search bar's text field: typing searches after the view model's debounce, the keyboard's
 * search action at once; back leaves the screen and clear empties the query.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchInputField(
    focusRequester: FocusRequester,
    viewModel: SearchViewModel,
    isActive: Boolean,
    uiState: SearchUiState,
    onBackClick: () -> Unit,
) {
    // onExpandedChange ignores requests, so only the caller's isActive decides whether the bar is
    // expanded.
    SearchBarDefaults.InputField(
        query = uiState.query,
        onQueryChange = viewModel::onQueryChange,
        onSearch = viewModel::onSearch,
        expanded = isActive,
        onExpandedChange = {},
        modifier = Modifier.focusRequester(focusRequester),
        placeholder = { Text(stringResource(R.string.hint_search_for_messages)) },
        leadingIcon = {
            IconButton(onClick = onBackClick) {
                // The auto-mirrored arrow flips in right-to-left layouts, so it always points
                // toward the start edge.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.cd_back))
            }
        },
        trailingIcon = {
            // The clear button shows only while there is a query to clear.
            if (uiState.query.isNotEmpty()) {
                // Clearing goes through onQueryChange like typing, so the view model handles an
                // empty query by the same path.
                IconButton(onClick = { viewModel.onQueryChange("") }) {
                    Icon(Icons.Filled.Clear, contentDescription = stringResource(R.string.cd_clear_search))
                }
            }
        },
    )
}
