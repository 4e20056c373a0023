/*
 * Load state of the conversation list, which starts as the Loading object.
 */
package app.presentation.coroutines

/** State of the conversation list: Loading until the first list arrives, then ConversationListSuccess. */
sealed interface ConversationListState {
    data object Loading : ConversationListState
}
