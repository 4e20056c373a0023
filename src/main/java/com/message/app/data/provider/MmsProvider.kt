package com.message.app.data.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Telephony
import app.mms.SenderAddressQuery
import com.message.app.domain.model.Attachment
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class MmsProvider @Inject constructor(
    @ApplicationContext internal val context: Context
) {
    suspend fun getMmsParts(mmsId: Long): List<MmsPart> = withContext(Dispatchers.IO) {
        val parts = mutableListOf<MmsPart>()
        val partUri = Uri.parse("content://mms/$mmsId/part")
        try {
            val cursor = context.contentResolver.query(
                partUri,
                arrayOf(
                    Telephony.Mms.Part._ID,
                    Telephony.Mms.Part.CONTENT_TYPE,
                    Telephony.Mms.Part.TEXT,
                    Telephony.Mms.Part._DATA,
                    Telephony.Mms.Part.NAME
                ),
                null, null, null
            )
            cursor?.use {
                val idIdx = it.getColumnIndex(Telephony.Mms.Part._ID)
                val typeIdx = it.getColumnIndex(Telephony.Mms.Part.CONTENT_TYPE)
                val textIdx = it.getColumnIndex(Telephony.Mms.Part.TEXT)
                val dataIdx = it.getColumnIndex(Telephony.Mms.Part._DATA)
                val nameIdx = it.getColumnIndex(Telephony.Mms.Part.NAME)

                while (it.moveToNext()) {
                    val partId = it.getLong(idIdx)
                    // Rows with a null content type are skipped entirely. The text/plain and SMIL
                    // checks below are exact string comparisons, so a type carrying parameters
                    // falls into the file branch.
                    val contentType = it.getString(typeIdx) ?: continue
                    val text = if (textIdx >= 0) it.getString(textIdx) else null
                    val data = if (dataIdx >= 0) it.getString(dataIdx) else null
                    val filename = if (nameIdx >= 0) it.getString(nameIdx)?.let { name -> sanitizeFilename(name) } else null

                    when {
                        contentType == "text/plain" -> {
                            // The TEXT column is tried first, then the part stream. If both give
                            // nothing the part is still added, with an empty body. Text parts are
                            // never size-checked.
                            val body = text ?: readPartText(partId)
                            parts.add(MmsPart.Text(partId, body ?: ""))
                        }
                        contentType.startsWith("image/") -> {
                            // Oversized parts are omitted from the list, not truncated. A part
                            // whose size cannot be learned is kept.
                            if (!isPartWithinSizeLimit(partId)) {
                                // The logged figure is MAX_PART_SIZE in whole MiB, which is 10.
                                android.util.Log.w(TAG, "Skipping image part $partId: exceeds ${MAX_PART_SIZE / (1024 * 1024)}MB limit")
                                continue
                            }
                            parts.add(
                                MmsPart.Image(
                                    partId,
                                    Uri.parse("content://mms/part/$partId").toString(),
                                    contentType,
                                    filename
                                )
                            )
                        }
                        contentType.startsWith("video/") -> {
                            if (!isPartWithinSizeLimit(partId)) {
                                android.util.Log.w(TAG, "Skipping video part $partId: exceeds ${MAX_PART_SIZE / (1024 * 1024)}MB limit")
                                continue
                            }
                            parts.add(
                                MmsPart.Video(
                                    partId,
                                    Uri.parse("content://mms/part/$partId").toString(),
                                    contentType,
                                    filename
                                )
                            )
                        }
                        contentType.startsWith("audio/") -> {
                            if (!isPartWithinSizeLimit(partId)) {
                                android.util.Log.w(TAG, "Skipping audio part $partId: exceeds ${MAX_PART_SIZE / (1024 * 1024)}MB limit")
                                continue
                            }
                            parts.add(
                                MmsPart.Audio(
                                    partId,
                                    Uri.parse("content://mms/part/$partId").toString(),
                                    contentType,
                                    filename
                                )
                            )
                        }
                        contentType == "application/smil" -> {
                            // Skip SMIL layout parts
                        }
                        else -> {
                            if (!isPartWithinSizeLimit(partId)) {
                                android.util.Log.w(TAG, "Skipping file part $partId: exceeds ${MAX_PART_SIZE / (1024 * 1024)}MB limit")
                                continue
                            }
                            parts.add(
                                MmsPart.File(
                                    partId,
                                    Uri.parse("content://mms/part/$partId").toString(),
                                    contentType,
                                    filename
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to read MMS parts for $mmsId", e)
        }
        // If an exception occurs midway, the parts collected before it are still returned.
        parts
    }

    /**
     * Checks if an MMS part is within the allowed size limit by using
     * [ContentResolver.openAssetFileDescriptor] to obtain the file length
     * without reading the full content.
     *
     * @param partId The MMS part ID.
     * @return true if the part size is within [MAX_PART_SIZE] or size cannot be determined; false if it exceeds the limit.
     */
    private fun isPartWithinSizeLimit(partId: Long): Boolean {
        val uri = Uri.parse("content://mms/part/$partId")
        return try {
            // A null descriptor also counts as within the limit.
            val afd = context.contentResolver.openAssetFileDescriptor(uri, "r")
            afd?.use {
                val length = it.length
                // If length is -1, the size is unknown; allow the part through.
                length == -1L || length <= MAX_PART_SIZE
            } ?: true
        } catch (_: Exception) {
            // If we cannot determine the size, allow the part through as a fallback.
            true
        }
    }

    private fun readPartText(partId: Long): String? {
        val uri = Uri.parse("content://mms/part/$partId")
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                stream.bufferedReader().readText()
            }
        } catch (_: Exception) {
            null
        }
    }

    fun readPartImage(partId: Long): ByteArray? {
        return readPartBytes(partId)
    }

    /**
     * Safely reads the binary content of an MMS part as a ByteArray.
     *
     * Uses size-bounded reading to prevent OOM on large files: at most
     * [MAX_PART_SIZE] bytes are kept, anything beyond is truncated.
     *
     * @param partId The MMS part ID.
     * @return ByteArray of the binary part content, or null if unavailable.
     */
    private fun readPartBytes(partId: Long): ByteArray? {
        val uri = Uri.parse("content://mms/part/$partId")
        return try {
            // A null stream yields null, the same as a read failure.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var totalRead = 0L
                while (stream.read(buffer).also { bytesRead = it } != -1) {
                    totalRead += bytesRead
                    // A chunk that pushes the running total past MAX_PART_SIZE is dropped whole,
                    // so the result never exceeds the limit but can fall up to 8191 bytes short of
                    // it. For example, 1280 full 8192-byte reads make exactly 10,485,760 bytes,
                    // which are kept, and the next read is discarded.
                    if (totalRead > MAX_PART_SIZE) {
                        android.util.Log.w(TAG, "MMS part $partId exceeds ${MAX_PART_SIZE / (1024 * 1024)}MB limit, truncating")
                        break
                    }
                    output.write(buffer, 0, bytesRead)
                }
                output.toByteArray()
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to read MMS part $partId", e)
            null
        }
    }

    suspend fun getMmsSender(mmsId: Long): String? = withContext(Dispatchers.IO) {
        SenderAddressQuery(mmsId, this@MmsProvider).run()
    }

    /**
     * Retrieves all TO recipients for an MMS message.
     *
     * Android's content://mms/[id]/addr table uses type constants:
     * - 0x89 (137) = FROM (the sender, usually own number for outgoing)
     * - 0x97 (151) = TO (the recipient(s) of an outgoing message)
     *
     * For outgoing MMS, getMmsSender() yields the FROM address, which is the
     * own number rather than the recipient. This method filters by type=0x97
     * to retrieve the TO addresses.
     */
    suspend fun getMmsRecipients(mmsId: Long): List<String> = withContext(Dispatchers.IO) {
        val result = mutableListOf<String>()
        val addrUri = Uri.parse("content://mms/$mmsId/addr")
        try {
            val cursor = context.contentResolver.query(
                addrUri,
                arrayOf(Telephony.Mms.Addr.ADDRESS, Telephony.Mms.Addr.TYPE),
                null, null, null
            )
            cursor?.use {
                val addrIdx = it.getColumnIndex(Telephony.Mms.Addr.ADDRESS)
                val typeIdx = it.getColumnIndex(Telephony.Mms.Addr.TYPE)
                while (it.moveToNext()) {
                    val type = it.getInt(typeIdx)
                    // type 0x97 = PduHeaders.TO
                    if (type == 0x97) {
                        val addr = it.getString(addrIdx)
                        if (!addr.isNullOrBlank() && addr != "insert-address-token") {
                            result.add(addr)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to get MMS recipients for $mmsId", e)
        }
        // Empty when there are no TO rows or the query fails.
        result
    }

    suspend fun getAllMmsMessages(): List<MmsMessage> = withContext(Dispatchers.IO) {
        data class MmsRow(
            val id: Long,
            val threadId: Long,
            val date: Long,
            val messageBox: Int,
            val isRead: Boolean,
            val subject: String?,
            val subscriptionId: Int
        )

        val messages = mutableListOf<MmsMessage>()
        try {
            // Batch-load all text parts for MMS messages to avoid N+1 queries
            val textPartsMap = batchLoadMmsTextParts()
            // Batch-load all attachment presence flags
            val hasAttachmentsSet = batchCheckAttachments()

            // Collect MMS metadata in a single query pass
            val mmsRows = mutableListOf<MmsRow>()
            /**
             * The result is newest first. If an exception occurs after some messages were added,
             * those are still returned.
             */
            val cursor = context.contentResolver.query(
                Telephony.Mms.CONTENT_URI,
                arrayOf(
                    Telephony.Mms._ID,
                    Telephony.Mms.THREAD_ID,
                    Telephony.Mms.DATE,
                    Telephony.Mms.MESSAGE_BOX,
                    Telephony.Mms.READ,
                    Telephony.Mms.SUBJECT,
                    Telephony.Mms.SUBSCRIPTION_ID
                ),
                null, null,
                "${Telephony.Mms.DATE} DESC"
            )
            cursor?.use {
                val idIdx = it.getColumnIndex(Telephony.Mms._ID)
                val threadIdx = it.getColumnIndex(Telephony.Mms.THREAD_ID)
                val dateIdx = it.getColumnIndex(Telephony.Mms.DATE)
                val boxIdx = it.getColumnIndex(Telephony.Mms.MESSAGE_BOX)
                val readIdx = it.getColumnIndex(Telephony.Mms.READ)
                val subjectIdx = it.getColumnIndex(Telephony.Mms.SUBJECT)
                val subIdIdx = it.getColumnIndex(Telephony.Mms.SUBSCRIPTION_ID)
                while (it.moveToNext()) {
                    mmsRows.add(MmsRow(
                        id = it.getLong(idIdx),
                        threadId = it.getLong(threadIdx),
                        date = it.getLong(dateIdx) * 1000,
                        messageBox = it.getInt(boxIdx),
                        isRead = it.getInt(readIdx) == 1,
                        subject = if (subjectIdx >= 0) it.getString(subjectIdx) else null,
                        subscriptionId = if (subIdIdx >= 0) it.getInt(subIdIdx) else -1
                    ))
                }
            }

            // Load senders for all collected MMS IDs
            val mmsIds = mmsRows.map { it.id }
            val sendersMap = batchLoadMmsSenders(mmsIds)

            // Build MmsMessage objects with pre-loaded data
            for (row in mmsRows) {
                val sender = sendersMap[row.id] ?: ""
                // A message with no non-blank text part gets an empty body.
                val textBuilder = textPartsMap[row.id] ?: ""
                // A message counts as having attachments when any part other than plain text or
                // SMIL exists, even one that getMmsParts would skip for size.
                val hasAttachments = hasAttachmentsSet.contains(row.id)
                val attachments = if (hasAttachments) listOf(
                    Attachment(0L, "", "image/*", null)
                ) else emptyList()

                messages.add(
                    MmsMessage(
                        id = row.id,
                        threadId = row.threadId,
                        address = sender,
                        body = textBuilder,
                        timestamp = row.date,
                        // Map provider message boxes to the app's message type codes
                        type = when (row.messageBox) {
                            // Any box value not listed here, including unknown ones, is reported
                            // as 0, the same as inbox.
                            Telephony.Mms.MESSAGE_BOX_INBOX -> 0
                            Telephony.Mms.MESSAGE_BOX_SENT -> 1
                            Telephony.Mms.MESSAGE_BOX_DRAFTS -> 2
                            Telephony.Mms.MESSAGE_BOX_OUTBOX -> 5
                            else -> 0
                        },
                        isRead = row.isRead,
                        isMms = true,
                        subject = row.subject,
                        attachments = attachments,
                        subscriptionId = row.subscriptionId
                    )
                )
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to read MMS messages", e)
        }
        messages
    }

    /**
     * Loads senders (FROM addresses) for all given MMS IDs,
     * keyed by MMS ID.
     */
    private fun batchLoadMmsSenders(mmsIds: List<Long>): Map<Long, String> {
        val result = mutableMapOf<Long, String>()
        // This issues one addr query per message. A failure for one ID is logged and that ID is
        // left out, so its sender becomes "" at the caller.
        for (mmsId in mmsIds) {
            try {
                val addrUri = Uri.parse("content://mms/$mmsId/addr")
                context.contentResolver.query(
                    addrUri,
                    arrayOf(Telephony.Mms.Addr.ADDRESS, Telephony.Mms.Addr.TYPE),
                    null, null, null
                )?.use {
                    val addrIdx = it.getColumnIndex(Telephony.Mms.Addr.ADDRESS)
                    val typeIdx = it.getColumnIndex(Telephony.Mms.Addr.TYPE)
                    while (it.moveToNext()) {
                        val addr = it.getString(addrIdx)
                        val type = it.getInt(typeIdx)
                        if (!addr.isNullOrBlank() && addr != "insert-address-token") {
                            // Prefer FROM (type=0x89 / 137), fallback to first non-token address
                            if (type == 0x89 || !result.containsKey(mmsId)) {
                                result[mmsId] = addr
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e(TAG, "Failed to load sender for MMS $mmsId", e)
            }
        }
        return result
    }

    /**
     * Batch-loads all text parts for MMS messages in a single query.
     * Returns a map of mmsId -> concatenated text body.
     */
    private fun batchLoadMmsTextParts(): Map<Long, String> {
        val textMap = mutableMapOf<Long, StringBuilder>()
        try {
            val partUri = Uri.parse("content://mms/part")
            context.contentResolver.query(
                partUri,
                arrayOf(
                    Telephony.Mms.Part.MSG_ID,
                    Telephony.Mms.Part._ID,
                    Telephony.Mms.Part.CONTENT_TYPE,
                    Telephony.Mms.Part.TEXT
                ),
                "${Telephony.Mms.Part.CONTENT_TYPE} = ?",
                arrayOf("text/plain"),
                null
            )?.use { cursor ->
                val midIdx = cursor.getColumnIndex(Telephony.Mms.Part.MSG_ID)
                val idIdx = cursor.getColumnIndex(Telephony.Mms.Part._ID)
                val textIdx = cursor.getColumnIndex(Telephony.Mms.Part.TEXT)
                while (cursor.moveToNext()) {
                    val mmsId = cursor.getLong(midIdx)
                    val text = if (textIdx >= 0) cursor.getString(textIdx) else null
                    // If TEXT column is null or blank, try reading from the part file
                    val body = if (text.isNullOrBlank() && idIdx >= 0) {
                        val partId = cursor.getLong(idIdx)
                        readPartText(partId)
                    } else text
                    if (!body.isNullOrBlank()) {
                        val sb = textMap.getOrPut(mmsId) { StringBuilder() }
                        // Several text parts of one message are joined with newlines in the order
                        // the provider returns them. Blank parts add nothing.
                        if (sb.isNotEmpty()) sb.append("\n")
                        sb.append(body)
                    }
                }
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to batch-load MMS text parts", e)
        }
        return textMap.mapValues { it.value.toString() }
    }

    /**
     * Batch-checks which MMS message IDs have attachment parts
     * (parts that are neither plain text nor SMIL).
     * Returns the set of MMS IDs that have at least one such part.
     */
    private fun batchCheckAttachments(): Set<Long> {
        val result = mutableSetOf<Long>()
        try {
            val partUri = Uri.parse("content://mms/part")
            context.contentResolver.query(
                partUri,
                arrayOf(
                    Telephony.Mms.Part.MSG_ID,
                    Telephony.Mms.Part.CONTENT_TYPE
                ),
                "${Telephony.Mms.Part.CONTENT_TYPE} != ? AND ${Telephony.Mms.Part.CONTENT_TYPE} != ?",
                arrayOf(
                    "text/plain",
                    "application/smil"
                ),
                null
            )?.use { cursor ->
                val midIdx = cursor.getColumnIndex(Telephony.Mms.Part.MSG_ID)
                while (cursor.moveToNext()) {
                    // The set removes duplicates when a message has several qualifying parts.
                    result.add(cursor.getLong(midIdx))
                }
            }
        } catch (e: Exception) {
            android.util.Log.e(TAG, "Failed to batch-check MMS attachments", e)
        }
        return result
    }

    /**
     * Compresses an image InputStream to a ByteArray that should be smaller than
     * [maxSizeBytes] (default 300KB), suitable for sending over MMS.
     *
     * @param inputStream The raw image InputStream (JPEG, PNG, etc.).
     * @param maxSizeBytes Target maximum size in bytes (default 300000).
     * @return Compressed JPEG ByteArray.
     */
    fun compressImage(inputStream: InputStream, maxSizeBytes: Int = 300_000): ByteArray {
        val raw = inputStream.readBytes()
        if (raw.isEmpty()) return ByteArray(0)

        // Decode with inSampleSize to reduce memory usage for large images
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode fills outWidth/outHeight without allocating pixels. For undecodable
        // data these stay non-positive, so the sample size stays 1 and the real decode below
        // returns null, which yields an empty array.
        BitmapFactory.decodeByteArray(raw, 0, raw.size, options)
        val maxDim = 1024
        options.inSampleSize = calculateInSampleSize(options, maxDim, maxDim)
        options.inJustDecodeBounds = false
        // The bitmap decoded here is already reduced by the sample size, so it can still exceed
        // maxDim by less than a factor of two.
        val bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.size, options) ?: return ByteArray(0)

        // Scale to fit within maxDim if still too large
        val scaledBitmap = if (bitmap.width > maxDim || bitmap.height > maxDim) {
            // Continuing that example, the scale is 1024/2000 = 0.512, which gives 1024x768 with
            // the aspect ratio kept.
            val scale = maxDim.toFloat() / maxOf(bitmap.width, bitmap.height)
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scale).toInt(),
                (bitmap.height * scale).toInt(),
                true
            )
        } else bitmap

        // Iteratively reduce JPEG quality to target size
        var quality = 90
        var result: ByteArray
        // Tries quality 90, 80, 70 and so on down to 20, at most eight passes. The loop stops at
        // the first size within maxSizeBytes, so the last attempt is returned even if it is still
        // too large.
        do {
            val out = ByteArrayOutputStream()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            result = out.toByteArray()
            quality -= 10
        } while (result.size > maxSizeBytes && quality > 10)

        // When no scaling happened, both names refer to one bitmap; the identity check stops it
        // from being recycled twice.
        if (scaledBitmap !== bitmap) scaledBitmap.recycle()
        bitmap.recycle()
        return result
    }

    /**
     * Calculates optimal inSampleSize for BitmapFactory to load images efficiently.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Halves while both half-dimensions still reach the target. A 4000x3000 image against
            // 1024 gives half 2000x1500; sample size 2 passes, but 1000 < 1024 stops there, so it
            // decodes at 2000x1500.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Sanitizes a filename received from MMS metadata to prevent path traversal attacks.
     * Removes ".." sequences and replaces path separators.
     */
    private fun sanitizeFilename(name: String): String {
        // Order matters: NUL bytes go first so they cannot split a ".." pair, then "..", then
        // separators. "../../etc" becomes "//etc" and then "__etc"; "...." empties out and falls
        // back to "attachment". The replace is single-pass, so "..." leaves ".".
        return name
            .replace("\u0000", "")
            .replace("..", "")
            .replace("/", "_")
            .replace("\\", "_")
            .trim()
            .ifBlank { "attachment" }
    }

    companion object {
        private const val TAG = "MmsProvider"

        /**
         * Maximum allowed size for a single MMS part (10 MB).
         * Larger parts are skipped or truncated to prevent OOM.
         */
        private const val MAX_PART_SIZE = 10L * 1024 * 1024 // 10 MB
    }
}
