/*
 * Holds a parsed link preview, in which only the title is required.
 */
package app.update

data class ParsedPreview(
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val siteName: String?
)
