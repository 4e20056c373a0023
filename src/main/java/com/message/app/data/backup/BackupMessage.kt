/*
 * Immutable value holding one message's address, text, timestamp, flags, thread and subscription.
 */
package com.message.app.data.backup

data class BackupMessage(
    val address: String,
    val body: String,
    val date: Long,
    val type: Int,
    val read: Int,
    val threadId: Long,
    val subscriptionId: Int
)
