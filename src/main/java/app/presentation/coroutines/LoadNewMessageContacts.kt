package app.presentation.coroutines

import com.message.app.R
import com.message.app.presentation.viewmodel.NewMessageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Loads the contacts from the provider into [NewMessageViewModel._uiState], ranked by conversation recency.  */
class LoadNewMessageContacts(
    val viewModel2: NewMessageViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(chatType: CoroutineScope) {
        // Recency is optional; without conversations the contacts keep the provider's order.
        viewModel2.recencyByNumber = try {
            // first() takes the current snapshot of conversations and stops collecting.
            NewMessageViewModel.buildRecencyMap(
                viewModel2.conversationRepository.getAllConversations().first()
            )
        } catch (___: Exception) {
            emptyMap()
        }
        // The recency map is stored above first, so sortByRecency reads the fresh map.
        viewModel2._uiState.value =
            try {
                val contacts = viewModel2.contactsProvider.getAllAddresses()
                val dedupedContacts = NewMessageViewModel.dedupeContacts(contacts)
                // Contacts the user has messaged recently come first.
                val sortedContacts = NewMessageViewModel.sortByRecency(dedupedContacts, viewModel2.recencyByNumber)
                val kidFriendly = viewModel2.restrictForKidMode(sortedContacts)
                viewModel2._uiState.value.copy(kidFriendly, kidFriendly, false)
            } catch (___: Exception) {
                // Any failure while loading or ranking keeps the other state fields, clears
                // loading and sets the contacts error.
                viewModel2._uiState.value.copy(
                    isLoading = false,
                    error = viewModel2.context.getString(R.string.error_contacts_unavailable)
                )
            }
    }
}
