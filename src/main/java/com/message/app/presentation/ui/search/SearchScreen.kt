/*
 * Builds a search screen that collects the view model's UI state, keeps whether the search bar is
 * expanded, and requests focus once when the screen is first composed. The input field and the
 * expanded bar's content both receive the same state and callbacks. SearchResultItem renders one
 * message as a list row: the sender name or address, a formatted timestamp, and the body with each
 * match of the query in bold on a primaryContainer background.
 */
package com.message.app.presentation.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.messages.Message
import com.message.app.presentation.viewmodel.SearchViewModel
import com.message.app.util.TimeUtils

// Composable for the search screen
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    onBackClick: () -> Unit,
    onMessageClick: (Long) -> Unit,
    onContactClick: (String) -> Unit,
    viewModel: SearchViewModel = hiltViewModel()
) {
    // Collecting with the lifecycle stops collection while the lifecycle is below STARTED, so a
    // backgrounded screen does not keep collecting, and each new emission recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the expanded flag across configuration changes. It starts as true, so
    // the screen opens with the bar expanded, and onExpandedChange below writes every change back
    // here.
    var isActive by rememberSaveable { mutableStateOf(true) }
    // A single FocusRequester is kept across recompositions. The LaunchedEffect keyed on Unit runs
    // only once per entry into composition, so focus is not requested again on later
    // recompositions.
    val focusRequester = remember { FocusRequester() }

    // Request focus
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    // Main layout container
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Expandable search bar
            SearchBar(
                inputField = {
                    SearchInputField(
                        focusRequester = focusRequester,
                        viewModel = viewModel,
                        isActive = isActive,
                        uiState = uiState,
                        onBackClick = onBackClick
                    )
                },
                expanded = isActive,
                onExpandedChange = { isActive = it },
                modifier = Modifier.fillMaxWidth()
            ) {
                // Display search content
                SearchBarContent(uiState, onMessageClick, onContactClick)
            }
        }
    }
}

/**
 * Displays a single search result item.
 */
@Composable
fun SearchResultItem(
    message: Message,
    query: String,
    onClick: () -> Unit
) {
    // Timestamp
    val dateStr = TimeUtils.formatConversationTimestamp(message.timestamp)
    // Get name, or use address if no name is available
    val displayName = message.senderName ?: message.address
    // Highlight the search term inside the message body
    val highlightedBody = buildAnnotatedString {
        val text = message.body
        // Matching ignores case letter by letter, e.g. query "hi" finds "Hi" and "HI".
        var start = 0

        // An empty query would match at every position with zero length, so start would never
        // advance and the loop would not end. The else branch appends the body unchanged instead.
        if (query.isNotEmpty()) {
            while (true) {
                // Worked trace for body "Hi, hi there" and query "hi": index 0 appends "" and then
                // a bold "Hi", and start becomes 2. Index 4 appends ", " and then a bold "hi", and
                // start becomes 6. Then -1 appends " there".
                val index = text.indexOf(query, start, ignoreCase = true)
                if (index == -1) {
                    // When the last match ends the body, start equals its length and this appends
                    // an empty string.
                    append(text.substring(start))
                    break
                }
                // The text between the end of the previous match and this match is added without
                // styling.
                append(text.substring(start, index))
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold,
                        background = MaterialTheme.colorScheme.primaryContainer
                    )
                ) {
                    // Slices the body itself, so the highlight keeps the message's own casing.
                    append(text.substring(index, index + query.length))
                }
                // Skipping past the whole match makes matches non-overlapping. With body "aaa" and
                // query "aa", only the first two letters are highlighted.
                start = index + query.length
            }
        } else {
            append(text)
        }
    }

    // Search result item
    ListItem(
        headlineContent = {
            Text(
                displayName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        modifier = Modifier.clickable(
            onClick = onClick
        ),
        supportingContent = {
            Text(
                text = highlightedBody,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        },
        trailingContent = {
            Text(
                dateStr,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
    )
}
