/*
 * Exposes the repository's archived-conversation stream as a StateFlow that starts at null and
 * keeps its upstream active for 5 s after the last subscriber leaves. The list and unarchive share
 * one MutationErrors instance, which is given both to withUserFacingErrors and to launchMutation.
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
import app.presentation.coroutines.unmuteConversation
import com.message.app.domain.repository.ConversationRepository
import javax.inject.Inject

@HiltViewModel
class ArchivedViewModel
    @Inject
    constructor(
        internal val conversationRepository: ConversationRepository,
    ) : ViewModel() {
        /** Errors from the mutations launched by this ViewModel. */
        val mutationErrors = MutationErrors()

        /** Archived conversations that are neither kid-blocked nor private, newest first; null until loaded. */
        val conversations =
            conversationRepository.observeArchivedConversations()
                .withUserFacingErrors(mutationErrors)
                .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    null,
                )

        fun unarchive(id: Long) {
            launchMutation(mutationErrors) {
                // The ViewModel itself and the id are handed to unmuteConversation. The id is
                // passed on as given, with no check here.
                unmuteConversation(this@ArchivedViewModel, id)
            }
        }
    }
