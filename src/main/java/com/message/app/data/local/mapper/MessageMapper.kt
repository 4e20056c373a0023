/*
 * Converts between MessageEntity and the domain Message, storing type and status as enum ordinals,
 * so the stored integers follow the enum declaration order.
 */
package com.message.app.data.local.mapper

import app.messages.Message
import com.message.app.data.local.entity.MessageEntity
import com.message.app.domain.model.DeliveryStatus
import com.message.app.domain.model.MessageType

/**
 * getOrElse catches stored values outside the enum's range: a status of 99 becomes NONE and a type
 * of 99 becomes RECEIVED. Writing such a message back with toEntity stores the fallback's ordinal,
 * not 99.
 */
fun MessageEntity.toDomain(): Message = Message(
    id = id,
    threadId = threadId,
    address = address,
    body = body,
    timestamp = timestamp,
    type = MessageType.entries.getOrElse(type) { MessageType.RECEIVED },
    status = DeliveryStatus.entries.getOrElse(status) { DeliveryStatus.NONE },
    isRead = isRead,
    isMms = isMms,
    isStarred = isStarred,
    subscriptionId = subscriptionId,
    reactions = reactions,
    deletedTimestamp = deletedTimestamp,
    contentType = contentType,
    quotedMessageId = quotedMessageId
)

/**
 * deletedTimestamp is passed, so the domain value is carried over to the entity.
 */
fun Message.toEntity(): MessageEntity = MessageEntity(
    id = id,
    threadId = threadId,
    address = address,
    body = body,
    timestamp = timestamp,
    type = type.ordinal,
    status = status.ordinal,
    isRead = isRead,
    isMms = isMms,
    isStarred = isStarred,
    subscriptionId = subscriptionId,
    reactions = reactions,
    deletedTimestamp = deletedTimestamp,
    contentType = contentType,
    quotedMessageId = quotedMessageId
)
