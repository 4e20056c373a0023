/*
 * Holds what is shown for a quoted message: id, direction, body, image, sender and deletion flag.
 */
package app.messages

data class QuotedMessagePreview(
    val id: Long,
    val isSent: Boolean,
    val body: String,
    val imageUri: String? = null,
    val senderAddress: String = "",
    val senderName: String? = null,
    val isDeleted: Boolean = false
)
