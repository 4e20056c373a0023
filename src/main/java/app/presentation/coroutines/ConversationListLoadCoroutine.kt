package app.presentation.coroutines

import com.message.app.presentation.viewmodel.ConversationListViewModel
import kotlinx.coroutines.flow.combine

/**
 * Collects the repository's conversations and applies them to the view model's state.
 */
internal suspend fun loadConversationList(viewModel: ConversationListViewModel) {
    // collect suspends until the flow ends or the coroutine is cancelled; kind 0 selects list
    // handling. A saved or cleared draft reloads the list too, so each row shows its current draft.
    viewModel.conversationRepository.activeConversations
        .combine(viewModel.draftRepository.database.observeAllDrafts()) { conversations, _ -> conversations }
        .collect(ConversationListCollector(viewModel, 0))
}
