/*
 * Pairs a content Uri with its MIME type, which may be null.
 */
package app.update

import android.net.Uri

data class KeyboardContentItem(
    val uri: Uri,
    val mimeType: String?
)
