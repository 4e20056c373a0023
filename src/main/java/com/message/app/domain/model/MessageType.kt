/*
 * Kinds a message can have, stored in the Message type field.
 */
package com.message.app.domain.model

enum class MessageType {
    RECEIVED,
    SENT,
    DRAFT,
    FAILED,
    QUEUED,
    OUTBOX
}
