/*
 * Immutable message model that joins header fields, body, optional subject and attachment parts.
 * isMms defaults to true.
 */
package app.mms

data class MmsMessage(
    val id: Long,
    val threadId: Long,
    val address: String,
    val body: String,
    val timestamp: Long,
    val type: Int,
    val isRead: Boolean,
    val isMms: Boolean = true,
    val subject: String?,
    val attachments: List<MmsPart>,
    val subscriptionId: Int
)
