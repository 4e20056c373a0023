/*
 * Offers two suspend exports of a contact, each constructing a writer over the shared
 * ContextHolder and returning that writer's result. Saving to Downloads and producing a shareable
 * uri differ only in which writer class is built.
 */
package util

import android.content.Context
import android.net.Uri
import app.messages.Contact
import app.update.ContextHolder
import app.update.VCardCacheWriter
import app.update.VCardDownloadWriter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Writes a contact as a vCard: into Downloads, or into the cache behind a FileProvider uri for
 * sharing. Either call gives null when writing fails.
 */
class VCardExporter @Inject constructor(@ApplicationContext context: Context) {
    private val holder = ContextHolder(context)

    suspend fun saveAsVCardToPublicDirectory(contact: Contact): Uri? = VCardDownloadWriter(holder, contact).write()

    suspend fun exportToShareableUri(contact: Contact): Uri? = VCardCacheWriter(holder, contact).write()
}
