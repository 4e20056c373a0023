/*
 * Saves a contact's vCard as a text/x-vcard file in the shared Downloads collection through
 * MediaStore and returns its content Uri. It returns null when the insert or the stream opening
 * gives null, or when any step throws.
 */
package app.update

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.messages.Contact
import app.presentation.coroutines.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VCardDownloadWriter(
    private val holder: ContextHolder,
    private val card: Contact
) {
    private val context: Context
        get() = holder.context

    suspend fun write(): Uri? {
        return try {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, CommonUtils.toVcfFileName(card.displayName))
                put(MediaStore.Downloads.MIME_TYPE, "text/x-vcard")
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
            // The vCard text is built on Dispatchers.IO and written as UTF-8 bytes, which is
            // Kotlin's default for toByteArray.
            context.contentResolver.openOutputStream(uri)?.use { it.write(withContext(Dispatchers.IO) { holder.buildVCard(card) }.toByteArray()) } ?: return null
            uri
        } catch (e: Exception) {
            null
        }
    }
}
