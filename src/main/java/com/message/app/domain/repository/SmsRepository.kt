package com.message.app.domain.repository

interface SmsRepository {
    suspend fun syncFromSystem()
    suspend fun sendSms(address: String, body: String, subscriptionId: Int = -1): Long
    /**
     * imageBytes defaults to null, so an MMS can be sent with text alone.
     */
    suspend fun sendMms(recipients: List<String>, text: String, imageBytes: ByteArray? = null, imageMimeType: String = "image/jpeg", subscriptionId: Int = -1): Long
    suspend fun syncMessageStatuses()
    suspend fun sendReply(threadId: Long, address: String, text: String)
    fun isDefaultSmsApp(): Boolean
    /** Marks outgoing SMS still pending after ten minutes as failed, and returns them. */
    suspend fun sweepStale(): List<StaleSms>
    suspend fun writeToSystem(messageId: Long)
}

/** An outgoing SMS the stale sweep marked failed. */
data class StaleSms(val threadId: Long, val messageId: Long, val address: String)
