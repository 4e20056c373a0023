package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.message.app.data.provider.ContactsProvider
import app.messages.Message
import presentation.MutationErrors
import presentation.launchMutation
import presentation.withUserFacingErrors
import com.message.app.domain.repository.MessageRepository

/**
 * ViewModel for the Starred Messages screen.
 * Observes all messages with isStarred=1 and isDeleted=0, newest first.
 */
@HiltViewModel
class StarredViewModel @Inject constructor(
    private val messageRepository: MessageRepository,
    private val contactsProvider: ContactsProvider,
) : ViewModel() {

    val mutationErrors = MutationErrors()

    /**
     * A null value means not loaded yet, which is distinct from an empty list.
     * WhileSubscribed(5_000) keeps the query running for 5 s after the last collector leaves, so a
     * quick resubscribe does not restart it.
     */
    val starredMessages: StateFlow<List<Message>?> =
        messageRepository.getStarredMessages()
            .map { messages -> messages.map { withContactName(it) } }
            .withUserFacingErrors(mutationErrors)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun unstar(messageId: Long) {
        launchMutation(mutationErrors) {
            messageRepository.star(messageId, false)
        }
    }

    /**
     * If a starred message lacks a [senderName], look up the contact name.
     * Returns the message unchanged when [senderName] is already present or
     * there is no matching contact.
     */
    private suspend fun withContactName(message: Message): Message {
        // The contact lookup runs only when the name is missing, so messages that already have a
        // sender name cost no provider query.
        if (message.senderName != null) return message
        return try {
            val displayName = contactsProvider.getSenderAddress(message.address)?.displayName
            if (displayName != null) message.copy(senderName = displayName) else message
        } catch (e: Exception) {
            message
        }
    }
}
