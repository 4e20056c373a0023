package com.message.app.data.local.mapper

import com.message.app.data.local.entity.ConversationEntity
import com.message.app.domain.model.Conversation

/**
 * Blank pieces are dropped, so an empty string gives an empty list instead of [""], and "1,,2"
 * gives ["1", "2"]. Spaces around an id are kept.
 */
fun ConversationEntity.toDomain(): Conversation = Conversation(
    threadId = threadId,
    recipientIds = recipientIds.split(",").filter { it.isNotBlank() },
    snippet = snippet,
    snippetTimestamp = snippetTimestamp,
    messageCount = messageCount,
    unreadCount = unreadCount,
    isPinned = isPinned,
    isMuted = isMuted,
    isArchived = isArchived,
    isBlocked = isBlocked,
    title = title,
    photoUri = photoUri,
    simSubscriptionId = simSubscriptionId,
    latestCategory = latestCategory,
    lastMessageIsSent = lastMessageIsSent,
    customRingtone = customRingtone
)

/**
 * An id that itself contains a comma splits into two ids when read back.
 */
fun Conversation.toEntity(): ConversationEntity = ConversationEntity(
    threadId = threadId,
    recipientIds = recipientIds.joinToString(","),
    snippet = snippet,
    snippetTimestamp = snippetTimestamp,
    messageCount = messageCount,
    unreadCount = unreadCount,
    isPinned = isPinned,
    isMuted = isMuted,
    isArchived = isArchived,
    isBlocked = isBlocked,
    title = title,
    photoUri = photoUri,
    simSubscriptionId = simSubscriptionId,
    lastMessageIsSent = lastMessageIsSent,
    latestCategory = latestCategory,
    customRingtone = customRingtone
)
