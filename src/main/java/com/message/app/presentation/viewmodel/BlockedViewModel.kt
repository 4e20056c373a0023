/*
 * Exposes the repository's blocked-conversation stream as a StateFlow that starts at null and
 * keeps its upstream active for 5 s after the last subscriber leaves. Unblock requests go through
 * launchMutation. One MutationErrors instance is given to both withUserFacingErrors and
 * launchMutation.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import presentation.MutationErrors
import presentation.launchMutation
import presentation.withUserFacingErrors
import app.presentation.coroutines.ConversationBlockUpdate
import com.message.app.domain.repository.ConversationRepository
import javax.inject.Inject

@HiltViewModel
class BlockedViewModel
    @Inject
    constructor(
        internal val conversationRepository: ConversationRepository,
    ) : ViewModel() {
        /** Errors from the mutations launched by this ViewModel. */
        val mutationErrors = MutationErrors()

        /** Blocked conversations that are neither kid-blocked nor private, newest first; null until loaded. */
        val conversations =
            conversationRepository.observeBlockedConversations()
                .withUserFacingErrors(mutationErrors)
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    null,
                )

        fun unblock(id: Long) {
            // The block is built by ConversationBlockUpdate from this ViewModel and the id, not
            // written as an inline lambda.
            launchMutation(mutationErrors, block = ConversationBlockUpdate(this, id))
        }
    }
