/*
 * Loaded conversation-list state: immutable conversations, syncing flag, active sort order and
 * category filter, and whether the initial sync failed.
 */
package app.presentation.coroutines

import app.messages.Conversation
import kotlinx.collections.immutable.ImmutableList

public data class ConversationListSuccess(
    public val conversations: ImmutableList<Conversation>,
    public val isSyncing: Boolean,
    public val sortOrder: SortOrder,
    public val categoryFilter: ConversationCategory,
    public val initialSyncFailed: Boolean,
) : ConversationListState
