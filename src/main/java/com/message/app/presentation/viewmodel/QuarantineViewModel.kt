package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.BlockedNumberDao
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.messages.Conversation
import presentation.MutationErrorState
import presentation.launchMutation
import presentation.withMutationErrors
import repository.ConversationRepository

@HiltViewModel
class QuarantineViewModel
    @Inject
    constructor(
        private val conversationRepository: ConversationRepository,
        private val blockedNumberDao: BlockedNumberDao,
    ) : ViewModel() {
        val mutationErrors = MutationErrorState()

        // null until the first emission; flow errors go to mutationErrors.
        val conversations: StateFlow<List<Conversation>?> =
            conversationRepository.getQuarantinedConversations()
                .withMutationErrors(mutationErrors)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

        fun moveToInbox(conversationId: Long) {
            launchMutation(mutationErrors) { conversationRepository.setQuarantined(conversationId, false) }
        }

        // Reverses moveToInbox for the same conversation.
        fun moveBackToQuarantine(conversationId: Long) {
            launchMutation(mutationErrors) { conversationRepository.setQuarantined(conversationId, true) }
        }

        fun delete(conversationId: Long) {
            launchMutation(mutationErrors) { conversationRepository.deleteConversation(conversationId) }
        }

        fun deleteAndBlock(conversation: Conversation) {
            // The number is blocked before the conversation is deleted. If blocking throws, the
            // delete never runs. If the delete fails, the number stays blocked.
            launchMutation(mutationErrors) {
                blockedNumberDao.block(conversation.address)
                conversationRepository.deleteConversation(conversation.id)
            }
        }
    }
