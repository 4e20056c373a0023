/*
 * Immutable value holding one message's fields and its attachments; isMms separates MMS from SMS,
 * and subject may be null.
 */
package com.message.app.data.provider

import com.message.app.domain.model.Attachment

data class MmsMessage(
    val id: Long,
    val threadId: Long,
    val address: String,
    val body: String,
    val timestamp: Long,
    val type: Int,
    val isRead: Boolean,
    val isMms: Boolean,
    val subject: String?,
    val attachments: List<Attachment>,
    val subscriptionId: Int
)
