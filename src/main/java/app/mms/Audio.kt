/*
 * Audio attachment part with id, content URI, MIME type and optional name.
 */
package app.mms

data class Audio(
    override val id: Long,
    val uri: String,
    val mimeType: String,
    val name: String?
) : MmsPart()
