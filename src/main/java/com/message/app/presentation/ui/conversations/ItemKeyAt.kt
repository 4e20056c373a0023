package com.message.app.presentation.ui.conversations

import com.message.app.domain.model.Conversation

/** Key supplier for LazyColumn items: the key of the item at the given index. */
class ItemKeyAt(
    private val key: (Conversation) -> Any,
    private val items: List<Conversation>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Int): Any = key(items[index])
}
