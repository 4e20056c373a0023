/*
 * Computes the filtered contact list for a new-message search query and stores it in the UI
 * state's filteredContacts.
 */
package app.presentation.coroutines

import com.message.app.presentation.viewmodel.NewMessageViewModel
import sorting.MapComparator

internal class NewMessageContactsLoader(
    private val query: String,
    private val viewModel: NewMessageViewModel
) {
    suspend operator fun invoke() {
        // A blank query reuses the full contact list already in the state, without the kid-mode
        // restriction. Otherwise matching recipients are deduplicated by number and sorted with a
        // MapComparator over recencyByNumber when that map has entries. Then restrictForKidMode is
        // applied.
        val sorted = if (query.isBlank()) {
            viewModel._uiState.value.contacts
        } else {
            val recipients = viewModel.contactsProvider.getRecipients(query)
            val deduped = PhoneNumberUtils2.dedupeContacts(recipients)
            val recencyMap = viewModel.recencyByNumber
            val ordered = if (recencyMap.isNotEmpty()) {
                deduped.sortedWith(MapComparator(recencyMap, 7))
            } else {
                deduped
            }
            viewModel.restrictForKidMode(ordered)
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(filteredContacts = sorted)
    }
}
