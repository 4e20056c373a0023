/*
 * Text part of a message, holding its id and the text.
 */
package app.mms

data class Text(
    override val id: Long,
    val text: String
) : MmsPart()
