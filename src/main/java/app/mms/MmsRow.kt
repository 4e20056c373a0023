/*
 * Internal flat row of message header fields, without body or attachments.
 */
package app.mms

internal data class MmsRow(
    val id: Long,
    val threadId: Long,
    val date: Long,
    val messageBox: Int,
    val isRead: Boolean,
    val subject: String?,
    val subscriptionId: Int
)
