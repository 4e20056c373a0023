/*
 * Holds one search hit: a preview image address, a full image address and an optional title.
 */
package app.gif

data class GifResult(
    val previewUrl: String,
    val fullUrl: String,
    val title: String?
)
