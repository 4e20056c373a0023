/*
 * Search screen states as a sealed interface, so a when expression must cover all four cases. Only
 * the ready case carries messages and contacts.
 */
package app.presentation.coroutines

import app.messages.Contact
import app.messages.Message

/**
 * Where a search stands: nothing typed, running, done with its messages and contacts, or failed.
 */
sealed interface SearchResultsState {
    data object Idle : SearchResultsState
    data object Loading : SearchResultsState
    data class ContactSearchReady(val results: List<Message>, val contacts: List<Contact>) : SearchResultsState
    data object Failed : SearchResultsState
}
