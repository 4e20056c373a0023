/*
 * Lists the conversations marked private and lets the user take one out of that list. The list
 * flow and the removal share one MutationErrors instance. The repository flow and the lock flag
 * are collected only while the screen observes them, plus five seconds after it stops.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.lock.PinLockManager as AppLockManager
import app.messages.Conversation
import presentation.MutationErrors
import presentation.launchMutation
import presentation.withUserFacingErrors
import com.message.app.domain.repository.ConversationRepository

/**
 * ViewModel for the private/hidden conversations list.
 */
@HiltViewModel
class PrivateConversationsViewModel
    @Inject
    constructor(
        private val conversationRepository: ConversationRepository,
        appLockManager: AppLockManager,
    ) : ViewModel() {
        val mutationErrors = MutationErrors()

        // null means the list has not loaded yet, which stays distinct from an empty list.
        val conversations: StateFlow<List<Conversation>?> =
            conversationRepository.getPrivateConversations()
                .withUserFacingErrors(mutationErrors)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

        /**
         * Whether the PIN lock is currently enabled.
         */
        val lockEnabled: StateFlow<Boolean> =
            appLockManager.enabledFlow
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

        /**
         * Takes the conversation out of the private list.
         */
        fun removeFromPrivate(conversationId: Long) {
            // Clears the private flag for one conversation, and any failure goes to mutationErrors
            // through launchMutation.
            launchMutation(mutationErrors) { conversationRepository.setPrivate(conversationId, false) }
        }
    }
