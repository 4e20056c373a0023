/*
 * Pairs a message entity with a Boolean archived-conversation flag.
 */
package app.conversation.query

import com.message.app.data.local.entity.MessageEntity

data class SearchHit(
    val message: MessageEntity,
    val isArchivedConversation: Boolean,
)
