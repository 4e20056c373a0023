/*
 * Backs the new-message screen: it loads the device contacts, narrows them to an allowlist when
 * kid mode is on, orders them by most recent conversation, and publishes them through uiState for
 * search. filterContacts reads the loaded list back out of uiState, so it has nothing to match
 * until loadContacts finishes. createConversation reads any attachment, then hands off to one of
 * the send methods. Each send method trims and checks its addresses, writes an error string into
 * uiState when the check fails, and otherwise sends through SmsRepository on viewModelScope before
 * calling back.
 */
package com.message.app.presentation.viewmodel

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.message.app.R
import com.message.app.data.provider.ContactsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.remote.AllowlistFilter
import com.message.app.data.local.dao.KidAllowlistDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.messages.Contact
import app.prefs.ChatType
import app.prefs.SettingsStore as AppPreferences
import com.message.app.domain.repository.ConversationRepository
import com.message.app.domain.repository.SmsRepository

@HiltViewModel
class NewMessageViewModel
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
        private val contactsProvider: ContactsProvider,
        private val smsRepository: SmsRepository,
        private val conversationRepository: ConversationRepository,
        private val appPreferences: AppPreferences,
        private val kidAllowlistDao: KidAllowlistDao,
    ) : ViewModel() {
        companion object {
            const val MAX_RECIPIENTS = 20

            /**
             * Uses Android's global phone number check, and callers trim first, so "  +15551234 "
             * is tested as "+15551234", while an address containing letters fails.
             */
            fun isValidNumber(number: String): Boolean = PhoneNumberUtils.isGlobalPhoneNumber(number)
        }

        private fun isValidPhoneNumber(number: String): Boolean = isValidNumber(number)

        // Starts with empty contact lists. loadContacts replaces both lists and sets isLoading to
        // false, and the send methods only ever change error.
        private val _uiState = MutableStateFlow(NewMessageUiState(emptyList(), emptyList(), true, false, null))
        val uiState: StateFlow<NewMessageUiState> = _uiState.asStateFlow()

        // Holds false until something collects it, then follows the preference, keeping the
        // upstream alive for 5 s after the last collector leaves. Because of that starting value,
        // restrictForKidMode reads the preference directly.
        val kidModeEnabled: StateFlow<Boolean> =
            appPreferences.kidModeEnabled
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

        // Stays null until the preference emits, and a null mode passed to createConversation is
        // sent as a group.
        val defaultGroupMode: StateFlow<ChatType?> =
            appPreferences.groupMessageMode
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    null,
                )

        // Latest conversation time per phone number, used to order the contact list.
        private var recencyByNumber: Map<String, Long> = emptyMap()

        init {
            loadContacts()
        }

        private fun loadContacts() {
            viewModelScope.launch {
                // Recency is read first so the sort below can look each contact up by its first
                // number. A contact with no numbers or no conversation scores 0 and sinks to the
                // end. Example: A at 200, B at 100 and C with none gives A, B, C. Equal scores
                // keep the provider's order because the sort is stable.
                recencyByNumber = conversationRepository.getRecencyByNumber()
                val contacts =
                    restrictForKidMode(contactsProvider.getContacts())
                        .sortedByDescending { recencyByNumber[it.phoneNumbers.firstOrNull()?.number] ?: 0L }
                _uiState.value = _uiState.value.copy(contacts = contacts, filteredContacts = contacts, isLoading = false)
            }
        }

        private suspend fun restrictForKidMode(contacts: List<Contact>): List<Contact> {
            // Reads the stored setting once instead of kidModeEnabled, whose value stays false
            // until collected. When kid mode is on, a single snapshot of the DAO allowlist decides
            // through AllowlistFilter which contacts remain.
            if (!appPreferences.kidModeEnabled.first()) return contacts
            val allowlist = kidAllowlistDao.observeAll().first()
            return AllowlistFilter.filterContacts(contacts, allowlist)
        }

        fun reloadContacts() {
            // Drops the provider's cached contacts and evicts its address cache before loading
            // again. isLoading stays true until the relaunched load writes the new list.
            contactsProvider.cachedContacts = null
            contactsProvider.addressCache.evictAll()
            _uiState.value = _uiState.value.copy(isLoading = true)
            loadContacts()
        }

        fun filterContacts(query: String) {
            viewModelScope.launch {
                val all = _uiState.value.contacts
                val filtered =
                    if (query.isBlank()) {
                        all
                    } else {
                        // A contact matches when its display name contains the query in any letter
                        // case, or when any raw phone number contains it as typed. So "55" matches
                        // "555-0100", but "5550100" does not. A blank query restores the full
                        // list.
                        all.filter { it.displayName.contains(query, ignoreCase = true) || it.phoneNumbers.any { p -> p.number.contains(query) } }
                    }
                _uiState.value = _uiState.value.copy(filteredContacts = filtered)
            }
        }

        fun sendGroupMessage(
            addresses: List<String>,
            body: String,
            imageData: ByteArray? = null,
            imageMimeType: String = "image/jpeg",
            onSuccess: () -> Unit,
        ) {
            val normalizedAddrs = addresses.map { it.trim() }
            // The whole group is refused if the list is empty or any one address fails the check,
            // so nothing is sent and onSuccess is not called.
            if (normalizedAddrs.isEmpty() || !normalizedAddrs.all { isValidPhoneNumber(it) }) {
                _uiState.value = _uiState.value.copy(error = context.getString(R.string.error_invalid_phone))
                return
            }

            viewModelScope.launch {
                // onSuccess runs only after sendMms returns, inside the same coroutine.
                smsRepository.sendMms(normalizedAddrs, body, imageData, imageMimeType)
                onSuccess()
            }
        }

        fun sendMessage(
            address: String,
            body: String,
            onSuccess: () -> Unit,
        ) {
            val normalizedAddress = address.trim()
            // A failed check sets the error and returns before launching, so onSuccess never runs.
            if (!isValidPhoneNumber(normalizedAddress)) {
                _uiState.value = _uiState.value.copy(error = context.getString(R.string.error_invalid_phone))
                return
            }
            viewModelScope.launch {
                smsRepository.sendSms(normalizedAddress, body)
                onSuccess()
            }
        }

        /**
         * Sends a separate message to each address in the list.
         */
        fun sendIndividualMessages(
            addresses: List<String>,
            body: String,
            imageData: ByteArray? = null,
            imageMimeType: String = "image/jpeg",
            onComplete: () -> Unit,
        ) {
            val normalizedAddrs = addresses.map { it.trim() }
            if (normalizedAddrs.isEmpty() || !normalizedAddrs.all { isValidPhoneNumber(it) }) {
                _uiState.value = _uiState.value.copy(error = context.getString(R.string.error_invalid_phone))
                return
            }

            viewModelScope.launch {
                // Addresses are sent one after another in list order. With an image, each address
                // gets its own one-recipient MMS, otherwise a plain SMS, and onComplete runs once
                // after the last send.
                normalizedAddrs.forEach { address ->
                    if (imageData != null) {
                        smsRepository.sendMms(listOf(address), body, imageData, imageMimeType)
                    } else {
                        smsRepository.sendSms(address, body)
                    }
                }
                onComplete()
            }
        }

        fun sendMmsMessage(
            address: String,
            body: String,
            imageBytes: ByteArray,
            imageMimeType: String = "image/jpeg",
            onSuccess: () -> Unit,
        ) {
            val normalizedAddress = address.trim()
            if (!isValidPhoneNumber(normalizedAddress)) {
                _uiState.value = _uiState.value.copy(error = context.getString(R.string.error_invalid_phone))
                return
            }
            viewModelScope.launch {
                smsRepository.sendMms(listOf(normalizedAddress), body, imageBytes, imageMimeType)
                onSuccess()
            }
        }

        /**
         * The screen's send: one recipient gets a 1:1 message, several a group MMS or one message
         * each, as [mode] says (no mode: group). An attached image goes as MMS. [onCreated] gets the
         * recipients joined by commas once the send went out.
         */
        fun createConversation(
            numbers: List<String>,
            text: String,
            attachmentUri: String?,
            mode: ChatType?,
            onCreated: (String) -> Unit,
        ) {
            val body = text.trim()
            val uri = attachmentUri?.let { android.net.Uri.parse(it) }
            viewModelScope.launch {
                val imageBytes =
                    try {
                        // The attachment is read on the IO dispatcher. A null URI or a null stream
                        // gives null bytes, which leads to the SMS paths below. An IOException
                        // puts its message into error and ends without sending anything.
                        withContext(Dispatchers.IO) { uri?.let { context.contentResolver.openInputStream(it)?.use { s -> s.readBytes() } } }
                    } catch (e: java.io.IOException) {
                        _uiState.value = _uiState.value.copy(error = e.message ?: e.toString())
                        return@launch
                    }
                // The resolver's type is used when it is known, otherwise image/jpeg.
                val mimeType = withContext(Dispatchers.IO) { uri?.let { context.contentResolver.getType(it) } } ?: "image/jpeg"
                // The numbers reach onCreated as given, before any trimming. Each send method
                // launches its own coroutine and calls done only if its address check passes and
                // the send returns.
                val done = { onCreated(numbers.joinToString(",")) }
                if (numbers.size == 1) {
                    if (imageBytes != null) sendMmsMessage(numbers.first(), body, imageBytes, mimeType, done) else sendMessage(numbers.first(), body, done)
                } else if ((mode ?: ChatType.GROUP) == ChatType.GROUP) {
                    sendGroupMessage(numbers, body, imageBytes, mimeType, done)
                } else {
                    sendIndividualMessages(numbers, body, imageBytes, mimeType, done)
                }
            }
        }

        // Resets error to null, and nothing else in this class clears it.
        fun clearError() {
            _uiState.value = _uiState.value.copy(error = null)
        }
    }
