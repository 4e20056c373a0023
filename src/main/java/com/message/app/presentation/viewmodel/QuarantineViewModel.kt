/*
 * Backs the list of quarantined conversations: the repository flow feeds conversations, and each
 * action runs through launchMutation so failures land in the shared mutationErrors. Moving to the
 * inbox, moving back and deleting are done by helpers that receive this ViewModel and can use the
 * internal conversationRepository. deleteAndBlock writes the blocked numbers itself through
 * BlockedNumberDao before it deletes the thread.
 */
package com.message.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.message.app.data.local.dao.BlockedNumberDao
import com.message.app.data.local.entity.BlockedNumberEntity
import app.update.PhoneNumbers
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.messages.Conversation
import presentation.MutationErrors
import presentation.launchMutation
import presentation.withUserFacingErrors
import app.presentation.coroutines.quarantineClearFlag
import app.presentation.coroutines.quarantineDeleteConversation
import app.presentation.coroutines.quarantineSetFlag
import com.message.app.domain.repository.ConversationRepository

@HiltViewModel
class QuarantineViewModel
    @Inject
    constructor(
        internal val conversationRepository: ConversationRepository,
        private val blockedNumberDao: BlockedNumberDao,
    ) : ViewModel() {
        val mutationErrors = MutationErrors()

        // Stays null until the first list arrives, and collection stops five seconds after the
        // last observer leaves.
        val conversations: StateFlow<List<Conversation>?> =
            conversationRepository.getQuarantinedConversations()
                .withUserFacingErrors(mutationErrors)
                .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

        fun moveToInbox(conversationId: Long) {
            launchMutation(mutationErrors) { quarantineClearFlag(this, conversationId) }
        }

        fun moveBackToQuarantine(conversationId: Long) {
            launchMutation(mutationErrors) { quarantineSetFlag(this, conversationId) }
        }

        fun delete(conversationId: Long) {
            launchMutation(mutationErrors) { quarantineDeleteConversation(this, conversationId) }
        }

        fun deleteAndBlock(conversation: Conversation) {
            // The numbers are blocked before the conversation is deleted. If blocking throws, the
            // delete never runs. If the delete fails, the numbers stay blocked.
            launchMutation(mutationErrors) {
                // One timestamp is taken for the whole batch, so every number blocked here shares
                // the same time.
                val now = System.currentTimeMillis()
                // Each entity keeps both the normalized address and the raw string form of the
                // recipient id.
                conversation.recipientIds.map { it.toString() }.forEach { address ->
                    blockedNumberDao.insert(BlockedNumberEntity(PhoneNumbers.normalizeAddress(address), address, now))
                }
                conversationRepository.delete(conversation.threadId)
            }
        }
    }
