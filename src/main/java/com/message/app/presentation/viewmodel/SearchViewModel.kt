/*
 * Drives a search screen whose state lives in one SearchUiState flow. Each query change stores the
 * text, cancels the running search job and, unless the query is blank, starts a new one.
 * performSearch sets Loading, then searches messages, filling in missing sender names from
 * contacts. It attaches up to five matching contacts, filtered by the kid-mode allowlist when that
 * mode is on and with any contact whose thread is private, blocked or quarantined left out.
 * Message search errors end in Failed, while contact errors only empty the contact list.
 */
package com.message.app.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.message.app.data.local.dao.KidAllowlistDao
import com.message.app.data.provider.ContactsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.remote.AllowlistFilter
import app.prefs.SettingsStore as AppPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.messages.Contact
import app.messages.Message
import app.presentation.coroutines.SearchResultsState as ResultsState
import app.presentation.coroutines.SearchUiState
import app.presentation.coroutines.debounceSearch
import app.presentation.coroutines.runSearch
import com.message.app.domain.repository.ConversationRepository
import com.message.app.domain.repository.MessageRepository

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val messageRepository: MessageRepository,
    private val contactsProvider: ContactsProvider,
    private val conversationRepository: ConversationRepository,
    private val appPreferences: AppPreferences,
    private val kidAllowlistDao: KidAllowlistDao,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SearchUiState(query = "", resultsState = ResultsState.Idle))
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()
    /**
     * Holds the latest search so each new query or retry can cancel the previous one before it
     * writes stale results.
     */
    private var searchJob: Job? = null
    /**
     * Kept so repeated taps on a contact do not start parallel thread lookups.
     */
    private var openContactJob: Job? = null

    /**
     * Look up the contact's phone number and check if a thread exists
     * for that number that is private, blocked, or quarantined. If so,
     * the thread must remain hidden even from search.
     *
     * Returns true = hidden (must filter out), false = visible (safe to show).
     */
    private suspend fun hasHiddenThread(contact: Contact): Boolean {
        // Only the first number is checked, so a hidden thread on a contact's second number is not
        // detected.
        val phoneNumber = contact.phoneNumbers.firstOrNull()?.number
            ?: return true // No phone number - can't perform lookup, fail closed

        val existingThreadId = conversationRepository.findThreadIdByAddress(phoneNumber)
        if (existingThreadId == null) return false

        val conversation = conversationRepository.getConversation(existingThreadId)
        // A thread id whose conversation cannot be loaded counts as visible.
        return conversation?.let { it.isPrivate || it.isBlocked || it.isQuarantined } ?: false
    }

    fun onQueryChange(query: String) {
        // The query is stored even when blank so that retry() later reads the current text.
        _uiState.value = _uiState.value.copy(query = query)
        // Cancelling before the blank check also stops a pending search, so its result cannot
        // overwrite the Idle state set below.
        searchJob?.cancel()
        if (query.isBlank()) {
            _uiState.value = _uiState.value.copy(resultsState = ResultsState.Idle)
            return
        }
        searchJob = viewModelScope.launch {
            debounceSearch(this@SearchViewModel, query)
        }
    }

    fun onSearch(query: String) {
        searchJob?.cancel()
        // A blank query stops any running search but leaves the current results state unchanged.
        if (query.isBlank()) return
        searchJob = viewModelScope.launch {
            runSearch(this@SearchViewModel, query)
        }
    }

    internal suspend fun performSearch(query: String) {
        _uiState.value = _uiState.value.copy(resultsState = ResultsState.Loading)
        try {
            // Names are looked up one message at a time, in search order.
            val messages = messageRepository.search(query).map {
                withContactName(it)
            }
            // searchContacts catches its own errors, so a contact failure still yields a ready
            // state with an empty contact list.
            _uiState.value = _uiState.value.copy(
                resultsState = ResultsState.ContactSearchReady(messages, searchContacts(query))
            )
        } catch (e: CancellationException) {
            // Rethrown so that a search cancelled by a newer query ends quietly instead of showing
            // Failed.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Search failed for query \"$query\"", e)
            _uiState.value = _uiState.value.copy(resultsState = ResultsState.Failed)
        }
    }

    private suspend fun searchContacts(query: String): List<Contact> {
        return try {
            // Contacts without a number are dropped here because hasHiddenThread would treat them
            // as hidden anyway.
            var contacts = contactsProvider.getRecipients(query)
                .filter { it.phoneNumbers.isNotEmpty() }

            // Kid mode and the allowlist are read once per search, as snapshots.
            if (appPreferences.kidModeEnabled.first()) {
                val allowlist = kidAllowlistDao.observeAll().first()
                contacts = AllowlistFilter.filterContacts(contacts, allowlist)
            }
            val visibleContacts = mutableListOf<Contact>()
            for (contact in contacts) {
                // For contacts A to G with only B hidden, A, C, D, E and F are kept and G is never
                // looked up.
                if (visibleContacts.size >= MAX_CONTACT_RESULTS) break
                if (!hasHiddenThread(contact)) {
                    visibleContacts.add(contact)
                }
            }
            visibleContacts
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Contact search failed for query \"$query\"", e)
            emptyList()
        }
    }

    private suspend fun withContactName(message: Message): Message {
        // Messages that already carry a name skip the contact lookup.
        if (message.senderName != null) return message
        // Any lookup error leaves the message without a name instead of failing the search.
        val name = try {
            contactsProvider.getSenderAddress(message.address)?.displayName
        } catch (e: Exception) {
            null
        }
        return if (name != null) message.copy(senderName = name) else message
    }

    fun onContactClick(number: String, onOpenThread: (Long) -> Unit, onComposeNew: (String) -> Unit) {
        // A tap while a lookup is still active is ignored.
        if (openContactJob?.isActive == true) return
        openContactJob = viewModelScope.launch {
            val threadId = conversationRepository.findThreadIdByAddress(number)
            if (threadId != null) onOpenThread(threadId) else onComposeNew(number)
        }
    }

    fun retry() {
        // Reruns the last stored query; if that query is blank, onSearch does nothing.
        onSearch(_uiState.value.query)
    }

    companion object {
        private const val TAG = "SearchViewModel"
        private const val MAX_CONTACT_RESULTS = 5
    }
}
