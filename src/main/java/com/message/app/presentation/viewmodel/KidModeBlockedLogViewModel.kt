/*
 * Exposes the conversations that kid mode has blocked, mapped to domain objects, and lets the user
 * allow one of them. Failures from the stream and from the allow action are collected in the same
 * MutationErrors.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.message.app.data.local.dao.ConversationDao
import com.message.app.data.local.mapper.toDomain
import javax.inject.Inject
import app.remote.AllowlistRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.messages.Conversation
import presentation.MutationErrors
import presentation.launchMutation
import presentation.withUserFacingErrors

@HiltViewModel
class KidModeBlockedLogViewModel @Inject constructor(
    conversationDao: ConversationDao,
    private val kidModeManager: AllowlistRepository
) : ViewModel() {

    val mutationErrors = MutationErrors()

    /**
     * Starts as null, so the screen can tell "not loaded yet" apart from an empty list.
     * WhileSubscribed(5000) keeps the DAO query running for 5 s after the last collector leaves,
     * so a brief resubscribe such as a rotation reuses it.
     */
    val conversations: StateFlow<List<Conversation>?> =
        conversationDao.getKidBlockedConversations()
            .map { entities -> entities.map { it.toDomain() } }
            .withUserFacingErrors(mutationErrors)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /**
     * No local list edit is made here; the conversations value changes only when the DAO flow
     * emits again.
     */
    fun allow(conversation: Conversation) {
        launchMutation(mutationErrors) {
            kidModeManager.allowConversation(conversation)
        }
    }
}
