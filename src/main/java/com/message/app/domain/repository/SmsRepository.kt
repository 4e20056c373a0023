package com.message.app.domain.repository

import app.messages.OutgoingAttachment

interface SmsRepository {
    suspend fun syncFromSystem()
    /** A reply stores the id of the message it quotes ([quotedMessageId]). */
    suspend fun sendSms(address: String, body: String, subscriptionId: Int = -1, quotedMessageId: Long? = null): Long
    /**
     * imageBytes defaults to null, so an MMS can be sent with text alone.
     */
    suspend fun sendMms(recipients: List<String>, text: String, imageBytes: ByteArray? = null, imageMimeType: String = "image/jpeg", subscriptionId: Int = -1): Long
    /** One MMS with any number of attachments (the chat's images, GIF or voice memo). */
    suspend fun sendMms(recipients: List<String>, text: String, attachments: List<OutgoingAttachment>, subscriptionId: Int, quotedMessageId: Long?): Long
    suspend fun syncMessageStatuses()
    suspend fun sendReply(threadId: Long, address: String, text: String)
    fun isDefaultSmsApp(): Boolean
    /** Marks outgoing SMS still pending after ten minutes as failed, and returns them. */
    suspend fun sweepStale(): List<StaleSms>
    /** Marks outgoing MMS still pending after ten minutes as failed (MessageSender, on opening a chat). */
    suspend fun recoverStalePendingMms()
    suspend fun writeToSystem(messageId: Long)
}

/** An outgoing SMS the stale sweep marked failed. */
data class StaleSms(val threadId: Long, val messageId: Long, val address: String)
