package app.mms

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import com.message.app.data.provider.MmsMessage
import com.message.app.domain.model.Attachment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val MAX_ATTACHMENT_SIZE_BYTES = 10L * 1024 * 1024 // 10 MB

/** Reads MMS parts, sender addresses and attachments from the telephony provider. */
class MmsPartReader(private val context: Context) { // region Query MMS attachment info
    /**
     * Checks which MMS messages have attachments by querying their parts.
     *
     * @param messageRefs If provided, only check these specific MMS IDs. Otherwise check all MMS.
     * @return Map of mmsId to MIME type (only for messages that have non-text parts).
     */
    fun findAttachmentTypes(messageRefs: ArrayList<Long>?): Map<Long, String> {
        val result = mutableMapOf<Long, String>()

        /** Shared parsing logic for part query results. */
        fun readResults(cursor: android.database.Cursor?) {
            cursor?.use {
                val midIndex = it.getColumnIndex("mid")
                val ctIndex = it.getColumnIndex("ct")
                while (it.moveToNext()) {
                    val mmsId = it.getLong(midIndex)
                    // Only the first non-text part seen for a message sets its type. Later parts
                    // never overwrite it, so a message with several attachments still maps to a
                    // single MIME type.
                    if (!result.containsKey(mmsId)) {
                        // A part with a null content type is still counted, under a generic binary
                        // type, so its message is not taken for text-only.
                        result[mmsId] = it.getString(ctIndex) ?: "application/octet-stream"
                    }
                }
            }
        }

        // One failing query stops the remaining batches. Entries read before the failure are still
        // returned.
        try {
            // A null list means every message. An empty list runs no query and returns an empty
            // map.
            if (messageRefs == null) {
                // Full sync: query all non-text parts at once
                readResults(
                    context.contentResolver.query(
                        Uri.parse("content://mms/part"),
                        arrayOf("mid", "ct"),
                        "ct != ? AND ct != ?",
                        arrayOf("text/plain", "application/smil"),
                        null,
                    ),
                )
            } else if (messageRefs.isNotEmpty()) {
                // Targeted sync: batched by MMS ID
                for (batch in messageRefs.chunked(500)) {
                    // The ids are sent in chunks of 500 to keep each IN list bounded. For example,
                    // 1,200 ids give three queries of 500, 500 and 200.
                    val idList = batch.joinToString(",")
                    readResults(
                        context.contentResolver.query(
                            Uri.parse("content://mms/part"),
                            arrayOf("mid", "ct"),
                            "ct != ? AND ct != ?" + " AND mid IN (${idList})",
                            arrayOf("text/plain", "application/smil"),
                            null,
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("MmsProvider", "Failed to batch-check MMS attachments", e)
        }

        return result
    }
    // endregion

    // region MMS address (sender) lookup

    /**
     * Resolves sender addresses for a list of MMS IDs.
     *
     * Queries each MMS's addr table to find the "from" address (type 137).
     *
     * @return Map of mmsId to sender address string.
     */
    fun loadSenders(messageIds: ArrayList<Long>): LinkedHashMap<Long, String> {
        val senders = LinkedHashMap<Long, String>()

        // Each message gets its own query, so one failing id is logged and skipped without
        // stopping the others. Ids with no usable address are left out, and the map keeps the
        // order of messageIds.
        for (mmsId in messageIds) {
            try {
                val cursor =
                    context.contentResolver.query(
                        Uri.parse("content://mms/${mmsId}/addr"),
                        arrayOf("address", "type"),
                        null,
                        null,
                        null,
                    ) ?: continue

                cursor.use { c ->
                    val addrIndex = c.getColumnIndex("address")
                    val typeIndex = c.getColumnIndex("type")
                    while (c.moveToNext()) {
                        val address = c.getString(addrIndex)
                        val type = c.getInt(typeIndex)
                        // Blank addresses and the self-marker token are never taken as the sender.
                        if (address == null || address.isBlank()) continue
                        if (address == "insert-address-token") continue

                        // A type-137 row always replaces an address stored earlier for this
                        // message. Other types only fill an empty slot, so with no 137 row the
                        // first usable address wins.
                        if (type == 137) { // PduHeaders.FROM = 137
                            senders[mmsId] = address
                        } else if (!senders.containsKey(mmsId)) {
                            senders[mmsId] = address // fallback to any address
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("MmsProvider", "Failed to load sender for MMS ${mmsId}", e)
            }
        }

        return senders
    }
    // endregion

    // region MMS text/body lookup

    /**
     * Loads text parts for a set of MMS IDs.
     *
     * @param messageRefs If provided, only load for these MMS IDs. Otherwise load all.
     * @return Map of mmsId to concatenated text body.
     */
    fun loadTextParts(messageRefs: ArrayList<Long>?): Map<Long, String> {
        val result = mutableMapOf<Long, StringBuilder>()

        /** Shared parsing logic for part query results. */
        fun readResults(cursor: android.database.Cursor?) {
            cursor?.use {
                val midIndex = it.getColumnIndex("mid")
                val partIdIdx = it.getColumnIndex("_id")
                val textIdx = it.getColumnIndex("text")
                while (it.moveToNext()) {
                    val mmsId = it.getLong(midIndex)
                    // A missing text column is treated like blank inline text.
                    var text: String? = if (textIdx >= 0) it.getString(textIdx) else null

                    // Fall back to reading the part binary if inline text is empty
                    if ((text == null || text.isBlank()) && partIdIdx >= 0) {
                        text = readTextPart(it.getLong(partIdIdx))
                    }

                    if (text.isNullOrBlank()) continue

                    // Text parts of one message are joined with newlines in cursor order. For
                    // example, "Hi" and "there" give "Hi\nthere". Blank parts were skipped above,
                    // so no empty lines appear.
                    val builder = result.getOrPut(mmsId) { StringBuilder() }
                    if (builder.isNotEmpty()) builder.append("\n")
                    builder.append(text)
                }
            }
        }

        try {
            if (messageRefs == null) {
                readResults(
                    context.contentResolver.query(
                        Uri.parse("content://mms/part"),
                        arrayOf("mid", "_id", "ct", "text"),
                        "ct = ?",
                        arrayOf("text/plain"),
                        null,
                    ),
                )
            } else if (messageRefs.isNotEmpty()) {
                for (batch in messageRefs.chunked(500)) {
                    val idList = batch.joinToString(",")
                    readResults(
                        context.contentResolver.query(
                            Uri.parse("content://mms/part"),
                            arrayOf("mid", "_id", "ct", "text"),
                            "ct = ?" + " AND mid IN (${idList})",
                            arrayOf("text/plain"),
                            null,
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("MmsProvider", "Failed to batch-load MMS text parts", e)
        }

        // Messages whose text parts were all blank or unreadable have no entry.
        return result.mapValues { it.value.toString() }
    }

    /**
     * Reads the text content of a specific MMS part from the provider.
     *
     * @param partId The MMS part's _id.
     * @return The decoded text, or null on failure.
     */
    private fun readTextPart(partId: Long): String? {
        return try {
            val uri = Uri.parse("content://mms/part/${partId}")
            val inputStream = context.contentResolver.openInputStream(uri) ?: return null
            // The bytes are decoded as UTF-8 whatever charset the part declares. Any failure gives
            // null, and the caller skips the part.
            inputStream.use { it.bufferedReader(Charsets.UTF_8).readText() }
        } catch (e: Exception) {
            null
        }
    }
    // endregion

    // region MMS attachment loading

    /** Returns whether the part is within the maximum attachment size, or its size is unknown. */
    fun isPartSmallEnough(partId: Long): Boolean {
        val uri = Uri.parse("content://mms/part/${partId}")
        return try {
            // Only a known length above 10 MB (10,485,760 bytes) rejects the part. A null
            // descriptor, a length of -1 or an exception all count as small enough.
            val afd = context.contentResolver.openAssetFileDescriptor(uri, "r") ?: return true
            afd.use {
                val size = it.length
                size == -1L || size <= MAX_ATTACHMENT_SIZE_BYTES
            }
        } catch (_: Exception) {
            true // Can't check size? Allow it and let it fail later if too large
        }
    }

    /**
     * Makes a file name safe to store: drops NUL characters and "..", replaces path separators
     * and trims it. Falls back to "attachment" when nothing is left.
     */
    fun sanitizeFileName(name: String): String {
        val sanitized =
            name.replace("\u0000", "")
                .replace("..", "")
                .replace("/", "_")
                .replace("\\", "_")
                .trim()
        return if (sanitized.isBlank()) "attachment" else sanitized
    }

    /**
     * Reads the binary content of an MMS part via ContentProvider.
     *
     * @param partId The MMS part's _id.
     * @return The binary content as a byte array.
     */
    private fun readMmsPartBytes(partId: Long): ByteArray {
        val uri = Uri.parse("content://mms/part/${partId}")
        // A null stream raises IllegalStateException, which loadPartAsync turns into null.
        val inputStream =
            context.contentResolver.openInputStream(uri)
                ?: error("Cannot open MMS part ${partId} via ContentProvider")
        // The whole part is buffered in memory, and no size limit is applied here.
        return inputStream.use { stream ->
            // Read all bytes from the part
            val bos = ByteArrayOutputStream()
            stream.copyTo(bos)
            bos.toByteArray()
        }
    }

    /** Load an MMS attachment part on the IO dispatcher; oversized parts are skipped. */
    suspend fun loadPartAsync(partId: Long): ByteArray? =
        withContext(Dispatchers.IO) {
            // The size check runs before any bytes are read, so parts known to exceed the limit
            // are never loaded.
            if (!isPartSmallEnough(partId)) return@withContext null
            try {
                readMmsPartBytes(partId)
            } catch (e: Exception) {
                Log.e(
                    "MmsProvider",
                    "Failed to load MMS attachment part ${partId} via ContentProvider",
                    e,
                )
                null
            }
        }

    /**
     * Loads MMS messages newest first. When afterId is positive, only ids above it are loaded. Text,
     * attachment type and sender are joined in. Failures are logged and rethrown.
     */
    suspend fun loadMessagesAfter(afterId: Long): List<MmsMessage> =
        withContext(Dispatchers.IO) {
            try {
                // A positive afterId adds a second placeholder; rows whose m_type is 130 (a
                // notification not yet downloaded) are always excluded.
                val selection = if (afterId > 0) "m_type != ? AND _id > ?" else "m_type != ?"
                val args = if (afterId > 0) arrayOf("130", afterId.toString()) else arrayOf("130")
                val rows = ArrayList<MmsRow>()
                context.contentResolver.query(
                    Telephony.Mms.CONTENT_URI,
                    arrayOf("_id", "thread_id", "date", "msg_box", "read", "sub", "sub_id"),
                    selection,
                    args,
                    "date DESC",
                )?.use { c ->
                    // Only sub and sub_id are checked for absence. They fall back to null and -1.
                    val subIndex = c.getColumnIndex("sub")
                    val subIdIndex = c.getColumnIndex("sub_id")
                    while (c.moveToNext()) {
                        // MMS dates are stored in seconds
                        rows.add(
                            MmsRow(
                                c.getLong(c.getColumnIndex("_id")),
                                c.getLong(c.getColumnIndex("thread_id")),
                                c.getLong(c.getColumnIndex("date")) * 1000,
                                c.getInt(c.getColumnIndex("msg_box")),
                                c.getInt(c.getColumnIndex("read")) == 1,
                                if (subIndex >= 0) c.getString(subIndex) else null,
                                if (subIdIndex >= 0) c.getInt(subIdIndex) else -1,
                            ),
                        )
                    }
                }
                // No rows means no part or sender queries.
                if (rows.isEmpty()) return@withContext emptyList()
                val ids = ArrayList(rows.map { it.id })
                // With afterId, the text and attachment lookups get the fetched ids. Otherwise they
                // get null (every message); senders always get the explicit id list.
                val texts = loadTextParts(if (afterId > 0) ids else null)
                val types = findAttachmentTypes(if (afterId > 0) ids else null)
                val senders = loadSenders(ids)
                rows.map { row ->
                    MmsMessage(
                        id = row.id,
                        threadId = row.threadId,
                        address = senders[row.id] ?: "",
                        body = texts[row.id] ?: "",
                        timestamp = row.date,
                        // msg_box 1 gives 0, 2 gives 1, 3 gives 2, 4 gives 5, 5 gives 3, any other 0.
                        type = when (row.messageBox) { 2 -> 1; 3 -> 2; 4 -> 5; 5 -> 3; else -> 0 },
                        isRead = row.isRead,
                        isMms = true,
                        subject = row.subject,
                        // Only a content type is known here, so at most one placeholder attachment.
                        attachments = listOfNotNull(types[row.id]?.let { Attachment(0L, "", it, null) }),
                        subscriptionId = row.subscriptionId,
                    )
                }
            } catch (e: Exception) {
                // Rethrown after logging, so the caller sees the failure instead of an empty list.
                Log.e("MmsProvider", "Failed to read MMS messages", e)
                throw e
            }
        }
    // endregion

    companion object {
        /**
         * Compress a bitmap to JPEG that's at most maxBytes. Uses inSampleSize for fast decoding to
         * avoid OOM on large images.
         */
        internal fun compressImage(input: ByteArrayInputStream, maxBytes: Int): ByteArray {
            val inputBytes = input.readBytes()
            if (inputBytes.isEmpty()) return ByteArray(0)
            // Decode bounds first to calculate inSampleSize
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This pass only fills outWidth and outHeight and allocates no pixels.
            BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.size, options)

            // Calculate inSampleSize, target around 1024px on the longest edge
            val maxDim = 1024
            var sampleSize = 1
            if (options.outHeight > maxDim || options.outWidth > maxDim) {
                val halfHeight = options.outHeight / 2
                val halfWidth = options.outWidth / 2
                // Both halved sides must stay at or above 1024 for the sample size to double. For
                // 4000×3000, sampleSize becomes 2 and the decode is about 2000×1500. A 4000×800
                // image stays at 1 and is decoded in full.
                while (halfHeight / sampleSize >= maxDim && halfWidth / sampleSize >= maxDim) {
                    sampleSize *= 2
                }
            }

            // Decode with inSampleSize (uses much less memory than full decode)
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            val bitmap =
                BitmapFactory.decodeByteArray(inputBytes, 0, inputBytes.size, options)
                    ?: return ByteArray(0)

            // If still too large after inSampleSize, scale to exact maxDim
            val scaled =
                if (bitmap.width > maxDim || bitmap.height > maxDim) {
                    // This fits the longest edge to 1024 and keeps the aspect ratio. For example,
                    // 2000×1500 uses scale 0.512 and becomes 1024×768.
                    val scale = maxDim.toFloat() / maxOf(bitmap.width, bitmap.height)
                    val w = (bitmap.width * scale).toInt()
                    val h = (bitmap.height * scale).toInt()
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true)
                    scaledBitmap
                } else {
                    bitmap
                }

            var quality = 90
            var bytes: ByteArray
            // Qualities 90, 80, …, 20 are tried, eight at most. The last result is returned even
            // if it still exceeds maxBytes.
            do {
                val out = ByteArrayOutputStream()
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
                bytes = out.toByteArray()
                quality -= 10
            } while (bytes.size > maxBytes && quality > 10)

            // When no scaling happened, scaled is the same object as bitmap, so it is recycled
            // only once.
            if (scaled !== bitmap) scaled.recycle()
            bitmap.recycle()
            return bytes
        }
    }
}
