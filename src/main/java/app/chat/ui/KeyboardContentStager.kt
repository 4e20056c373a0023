/*
 * Copies each content item handed over by the keyboard into a "keyboard" folder under the app
 * cache, and returns FileProvider URIs for the copies that succeed. stage walks the items in order
 * and picks a file extension from the normalized MIME type. It then hands each item to
 * copyToCache, which streams the bytes, enforces a size cap and returns null on any failure.
 * Failed items are dropped, so the result can be shorter than the input.
 */
package app.chat.ui

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import app.update.MimeTypes
import app.update.KeyboardContentItem

class KeyboardContentStager(
    private val items: List<KeyboardContentItem>,
    private val context: Context
) {
    suspend fun stage(): List<Uri> {
        val stamp = System.currentTimeMillis()
        val out = ArrayList<Uri>()
        var index = 0
        items.forEach { item ->
            val source = item.uri
            val cacheDir = File(context.cacheDir, "keyboard")
            val mime = MimeTypes.normalize(item.mimeType)

            val ext = when (mime) {
                "image/gif" -> "gif"
                "image/webp" -> "webp"
                "image/png" -> "png"
                "image/jpeg" -> "jpg"
                else -> "bin"
            }

            // Every file from one stage call shares the same millisecond stamp, and the index
            // keeps the names distinct, e.g. ime_<stamp>_0.png and ime_<stamp>_1.gif. The index
            // grows even when an item fails, so the numbering can have gaps.
            val target = File(cacheDir, "ime_${stamp}_${index}.$ext")
            val staged = copyToCache(source, cacheDir, target)
            if (staged != null) out.add(staged)
            index++
        }
        return out
    }

    private fun copyToCache(source: Uri, cacheDir: File, target: File): Uri? {
        return try {
            // The folder is created only when it is missing; if mkdirs fails, the item is skipped
            // without opening the source.
            if (!cacheDir.isDirectory && !cacheDir.mkdirs()) {
                null
            } else {
                val input = context.contentResolver.openInputStream(source)
                if (input == null) {
                    null
                } else {
                    val copied = input.use {
                        FileOutputStream(target).use { out ->
                            val buffer = ByteArray(65536)
                            var read: Int = 0
                            var total = 0L
                            do {
                                val n = input.read(buffer)
                                val hasMore = n >= 0
                                if (!hasMore) break
                                read = n
                                total += n
                                // The check runs before the write, so the chunk that crosses
                                // 10,000,000 bytes is never written. The exception reaches the
                                // catch below, which removes the partial file.
                                if (total > 10000000L) {
                                    throw IOException("keyboard content exceeds 10000000 bytes")
                                }
                                out.write(buffer, 0, read)
                            } while (true)
                            total
                        }
                    }

                    // An empty source yields no URI and leaves no empty file behind.
                    if (copied == 0L) {
                        target.delete()
                        null
                    } else {
                        FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", target)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception lands here, including the size cap and a failing open or
            // getUriForFile. The partial target is deleted and null is returned, so one bad item
            // never aborts the others.
            Log.w("KeyboardContent", "Could not stage keyboard content from $source", e)
            target.delete()
            null
        }
    }
}
