/*
 * Writes a contact's vCard into a vcards folder under the app cache and returns a FileProvider
 * content Uri for it. If any step throws, it returns null instead.
 */
package app.update

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.messages.Contact
import app.presentation.coroutines.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class VCardCacheWriter(
    private val holder: ContextHolder,
    private val card: Contact
) {
    private val context: Context
        get() = holder.context

    suspend fun write(): Uri? {
        return try {
            val vcardDir = File(context.cacheDir, "vcards")
            vcardDir.mkdirs()

            // Drop cached cards older than an hour.
            val now = System.currentTimeMillis()
            // Before each write, files last modified more than 3,600,000 ms (one hour) ago are
            // deleted.
            vcardDir.listFiles()?.forEach { if (now - it.lastModified() > 3_600_000) it.delete() }

            val file = File(vcardDir, CommonUtils.toVcfFileName(card.displayName))

            file.writeText(withContext(Dispatchers.IO) { holder.buildVCard(card) })

            // The authority must match a FileProvider declared in the manifest; otherwise
            // getUriForFile throws and null is returned.
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } catch (e: Exception) {
            null
        }
    }
}
