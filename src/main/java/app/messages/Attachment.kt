/*
 * Holds one stored attachment's id, URI, MIME type, optional name and size, with size 0 when not
 * given.
 */
package app.messages

data class Attachment(
    val id: Long,
    val uri: String,
    val mimeType: String,
    val name: String?,
    val size: Long = 0L
)
