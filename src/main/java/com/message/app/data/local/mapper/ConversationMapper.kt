/*
 * Converts between the stored ConversationEntity and the domain Conversation, field by field,
 * turning recipient ids into a comma-joined string and back.
 */
package com.message.app.data.local.mapper

import com.message.app.data.local.entity.ConversationEntity
import app.messages.Conversation

/**
 * Blank pieces are dropped, so an empty string gives an empty list instead of [""], and "1,,2"
 * gives [1, 2].
 */
fun ConversationEntity.toDomain(): Conversation = Conversation(
    threadId = threadId,
    recipientIds = recipientIds.split(",").filter { it.isNotBlank() }.map { it.trim().toLong() },
    snippet = snippet,
    snippetTimestamp = snippetTimestamp,
    messageCount = messageCount,
    unreadCount = unreadCount,
    isPinned = isPinned,
    isMuted = isMuted,
    isArchived = isArchived,
    isBlocked = isBlocked,
    isQuarantined = isQuarantined,
    isMarkedUnread = isMarkedUnread,
    isPrivate = isPrivate,
    title = title,
    photoUri = photoUri,
    simSubscriptionId = simSubscriptionId,
    latestCategory = latestCategory,
    lastMessageIsSent = lastMessageIsSent,
    draftText = null,
    customRingtone = customRingtone,
    themeId = themeId
)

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
    isQuarantined = isQuarantined,
    isMarkedUnread = isMarkedUnread,
    isPrivate = isPrivate,
    title = title,
    photoUri = photoUri,
    simSubscriptionId = simSubscriptionId,
    lastMessageIsSent = lastMessageIsSent,
    latestCategory = latestCategory,
    customRingtone = customRingtone,
    themeId = themeId
)
