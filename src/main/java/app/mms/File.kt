/*
 * General file attachment part with id, content URI, MIME type and optional name.
 */
package app.mms

data class File(
    override val id: Long,
    val uri: String,
    val mimeType: String,
    val name: String?
) : MmsPart()
