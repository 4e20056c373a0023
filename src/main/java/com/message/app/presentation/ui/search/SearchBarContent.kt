/*
 * Renders the area under the search bar from the search UI state, choosing one of four views: a
 * centred spinner while loading, a no-results text when a finished search found neither contacts
 * nor messages, a lazy list of contacts then messages, or a hint otherwise. Only
 * ContactSearchReady carries results, so any other non-loading state falls through to the hint.
 * Taps are not handled here: contact rows pass a phone number string to onContactClick and message
 * rows pass the message id to onMessageClick. Each message row also receives the current query.
 */
package com.message.app.presentation.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.message.app.R
import app.presentation.coroutines.SearchResultsState
import app.presentation.coroutines.SearchUiState
import app.newmessage.ui.formatContactLabel
import app.ui.compose.ContactAvatar

/**
 * Being an extension on ColumnScope, this can only be called from inside a Column's content.
 */
@Composable
internal fun ColumnScope.SearchBarContent(
    uiState: SearchUiState,
    onMessageClick: (Long) -> Unit,
    onContactClick: (String) -> Unit,
) {
    // The safe cast gives null for Loading and every other state, so the branches below test ready
    // instead of checking the type again.
    val ready = uiState.resultsState as? SearchResultsState.ContactSearchReady
    if (uiState.resultsState == SearchResultsState.Loading) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
    } else if (ready != null && ready.results.isEmpty() && ready.contacts.isEmpty()) {
        // This shows only when both lists are empty; a search with one contact and no messages
        // still goes to the list branch.
        Text(
            text = stringResource(R.string.label_no_messages_found),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    } else if (ready != null) {
        LazyColumn {
            // Contacts come before messages, under their header, only when some were found
            // (app/search/ContactListContent); a tap passes the contact's first number.
            if (ready.contacts.isNotEmpty()) {
                // No contact key (prefixed contact-) or message key (an id and isMms pair) can
                // equal this string, so keys stay unique across the whole list.
                item(key = "contacts-header") {
                    Text(
                        stringResource(R.string.common_contacts),
                        Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                items(ready.contacts, key = { "contact-${it.id}" }) { contact ->
                    val number = contact.phoneNumbers.first()
                    // A long name is cut to one line with an ellipsis, and the second line shows
                    // that first number beside its label.
                    ListItem(
                        headlineContent = { Text(contact.displayName, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                        modifier = Modifier.clickable { onContactClick(number.number) },
                        leadingContent = { ContactAvatar(contact.displayName, contact.photoUri, 40.dp) },
                        supportingContent = { Text(formatContactLabel(number.label, number.number)) },
                    )
                }
            }
            // Keys must be unique within results, since Compose throws on a duplicate id; keying
            // by id (and isMms: an SMS and an MMS may share an id) keeps item state with its
            // message when results reorder.
            items(ready.results, key = { it.id to it.isMms }) { message ->
                SearchResultItem(
                    message = message,
                    query = uiState.query,
                    onClick = { onMessageClick(message.id) },
                )
            }
        }
    } else {
        // Reached before any search has run, or after a failed one.
        Text(
            text = stringResource(R.string.hint_search_for_messages),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
