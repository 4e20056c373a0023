package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import com.message.app.data.provider.ContactsProvider
import app.presentation.coroutines.emptyTrashContinuation
import app.presentation.coroutines.restoreTrashMessage
import app.presentation.coroutines.trashReload
import app.messages.Message
import app.prefs.SettingsStore as AppPreferences
import presentation.MutationErrors
import presentation.launchMutation
import com.message.app.domain.repository.MessageRepository

/**
 * ViewModel for the Trash/Recycle Bin screen.
 *
 * Users can restore or permanently delete messages from here.
 */
@HiltViewModel
class TrashViewModel @Inject constructor(
    internal val messageRepository: MessageRepository,
    private val contactsProvider: ContactsProvider,
    appPreferences: AppPreferences,
) : ViewModel() {

    /**
     * Null means not loaded yet. A failed load sets an empty list instead, so the screen still
     * leaves its loading state.
     */
    internal val _deletedMessages = MutableStateFlow<List<Message>?>(null)
    val deletedMessages: StateFlow<List<Message>?> = _deletedMessages.asStateFlow()

    /**
     * Holds 0 until the preference flow emits its first value.
     */
    val autoDeleteDays: StateFlow<Int> = appPreferences.autoDeleteDays
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    val mutationErrors = MutationErrors()

    /**
     * The deleted list is read once here as a one-shot call, not observed as a flow.
     */
    init {
        // On failure, fall back to an empty list.
        launchMutation(mutationErrors, onError = {
            _deletedMessages.value = emptyList()
        }) {
            trashReload(this)
        }
    }

    internal suspend fun reload() {
        // Lookups run one after another, one provider query for each message without a sender
        // name.
        val messages = messageRepository.getDeletedMessages().map { it.withContactName() }
        _deletedMessages.value = messages
    }

    /**
     * If a deleted message lacks a [senderName], look up the contact name.
     * Returns the message unchanged when [senderName] is already present or
     * there is no matching contact.
     */
    private suspend fun Message.withContactName(): Message {
        if (senderName != null) return this
        return try {
            val displayName = contactsProvider.getSenderAddress(address)?.displayName
            if (displayName != null) copy(senderName = displayName) else this
        } catch (e: Exception) {
            this
        }
    }

    fun restoreMessage(messageId: Long) {
        launchMutation(mutationErrors) {
            // Clears the deleted flag, which moves the message out of the trash, then reloads.
            restoreTrashMessage(this, messageId)
        }
    }

    fun permanentlyDelete(messageId: Long) {
        launchMutation(mutationErrors) {
            messageRepository.permanentlyDelete(messageId)
            // Reloaded as restore does, so the open list drops the row at once.
            reload()
        }
    }

    /** Empty the entire recycle bin. */
    fun emptyTrash() {
        launchMutation(mutationErrors) {
            emptyTrashContinuation(this)
        }
    }
}
