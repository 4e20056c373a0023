/*
 * Stores an outgoing MMS in the Android MMS provider and then sends it, encoded as a binary
 * m-send-req PDU. sendMms gets or creates the thread, writes the provider row with its address and
 * part rows, and reports the ids through onStored. It then holds the MMS network while
 * buildPduWithComposer encodes the PDU and MmsTransport sends it. The SMIL layout and the
 * attachment names come from buildSmilDocument and partName, so the stored parts, the composed PDU
 * and the layout all name each attachment the same way. buildPdu and the encode helpers are a
 * separate hand-written encoder that sendMms does not call.
 */
package com.message.app.data.provider

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import com.google.android.mms.pdu_alt.EncodedStringValue
import com.google.android.mms.pdu_alt.GenericPdu
import com.google.android.mms.pdu_alt.PduBody
import com.google.android.mms.pdu_alt.PduComposer
import com.google.android.mms.pdu_alt.PduPart
import com.google.android.mms.pdu_alt.SendReq
import app.messages.OutgoingAttachment
import com.message.app.util.NetworkUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MMS sender:
 * - stores the outgoing message in the MMS provider
 * - PduComposer for binary PDU encoding
 * - delivery through MmsTransport
 */
@Singleton
class MmsSender @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mmsTransport: MmsTransport
) {
    /** [onStored] runs once the provider row exists, before the send (the caller's own copy of it). */
    suspend fun sendMms(
        recipients: List<String>,
        text: String,
        parts: List<OutgoingAttachment> = emptyList(),
        subscriptionId: Int = -1,
        onStored: suspend (mmsId: Long, threadId: Long) -> Unit = { _, _ -> }
    ): Long = withContext(Dispatchers.IO) {
        // The thread is keyed by the set of recipients, so repeated addresses collapse and list
        // order does not matter.
        val threadId = Telephony.Threads.getOrCreateThreadId(
            context, recipients.toHashSet()
        )

        // Store MMS in provider FIRST
        val messageId = storeMmsInProvider(threadId, recipients, text, parts, subscriptionId)
        // If storing failed with -1, onStored is skipped, but the send below still runs and passes
        // -1 as the message id.
        if (messageId > 0) onStored(messageId, threadId)

        // Acquire MMS network, released once the send call returns
        val releaseNetwork = NetworkUtils.requestMmsNetworkWithRelease(context)
        // A null release function means no MMS network was obtained. The send still goes ahead,
        // and there is then nothing to release.
        if (releaseNetwork == null) {
            Log.w("MmsSender", "Could not obtain MMS network, attempting send anyway")
        }

        // The try/finally releases the network even when PDU building or the transport throws. The
        // exception still reaches the caller.
        try {
            // Build proper binary PDU using PduComposer
            val pduBytes = buildPduWithComposer(recipients, text, parts)

            // Only the PDU size is logged, not its bytes.
            Log.i("MmsSender", "Sending MMS: mmsId=$messageId, threadId=$threadId, recipients=$recipients, pduSize=${pduBytes.size}")

            // Send through MmsTransport
            mmsTransport.send(pduBytes, subscriptionId, messageId, threadId)
        } finally {
            // The release runs once per call, after mmsTransport.send has returned or thrown.
            releaseNetwork?.invoke()
        }

        // The id returned is the provider row id, or -1 when the row could not be created.
        messageId
    }

    /**
     * Store the MMS message in the MMS provider.
     */
    private fun storeMmsInProvider(
        threadId: Long,
        recipients: List<String>,
        text: String,
        parts: List<OutgoingAttachment>,
        subscriptionId: Int = -1
    ): Long {
        // The row goes into the outbox as already read. DATE is in seconds, not milliseconds.
        val mmsValues = ContentValues().apply {
            put(Telephony.Mms.THREAD_ID, threadId)
            put(Telephony.Mms.DATE, System.currentTimeMillis() / 1000)
            put(Telephony.Mms.MESSAGE_BOX, Telephony.Mms.MESSAGE_BOX_OUTBOX)
            put(Telephony.Mms.READ, 1)
            put(Telephony.Mms.CONTENT_TYPE, "application/vnd.wap.multipart.related")
            // The code's own comment reads 0x80 as m-send-req, the same byte that buildPdu writes
            // after its message-type header.
            put(Telephony.Mms.MESSAGE_TYPE, 0x80) // m-send-req (128)

            // -1 stands for "no subscription given", so the SUBSCRIPTION_ID column is written only
            // for a real id.
            if (subscriptionId != -1) {
                put(Telephony.Mms.SUBSCRIPTION_ID, subscriptionId)
            }
        }

        // A failed insert, or a URI whose last segment is not a number, returns -1 before any
        // child row is written, so there is nothing to clean up.
        val mmsUri = context.contentResolver.insert(Telephony.Mms.CONTENT_URI, mmsValues) ?: return -1
        val mmsId = mmsUri.lastPathSegment?.toLongOrNull() ?: return -1

        // Every address and part insert is inside this try, so an exception in any of them deletes
        // the whole message row.
        try {
            // FROM address (PduHeaders.FROM = 137, type 0x89)
            val fromValues = ContentValues().apply {
                // The FROM row stores a placeholder token rather than a real number. Its type 137
                // is the FROM code noted above.
                put(Telephony.Mms.Addr.ADDRESS, "insert-address-token")
                put(Telephony.Mms.Addr.TYPE, 137) // FROM
                put(Telephony.Mms.Addr.CHARSET, 106) // UTF-8
            }
            // The result of each address insert is ignored. A null URI here is not treated as an
            // error.
            context.contentResolver.insert(
                Uri.parse("content://mms/$mmsId/addr"), fromValues
            )

            // TO addresses
            recipients.forEach { address ->
                val toValues = ContentValues().apply {
                    put(Telephony.Mms.Addr.ADDRESS, address)
                    put(Telephony.Mms.Addr.TYPE, 151) // TO
                    put(Telephony.Mms.Addr.CHARSET, 106)
                }
                // Each recipient gets its own TO row, in list order, and duplicates are kept.
                context.contentResolver.insert(
                    Uri.parse("content://mms/$mmsId/addr"), toValues
                )
            }

            // Text part
            if (text.isNotBlank()) {
                // Blank text, meaning empty or whitespace only, stores no text part. The same test
                // decides the text part and the text region in the PDU.
                val textPartValues = ContentValues().apply {
                    put(Telephony.Mms.Part.MSG_ID, mmsId)
                    put(Telephony.Mms.Part.CONTENT_TYPE, "text/plain")
                    put(Telephony.Mms.Part.TEXT, text)
                    put(Telephony.Mms.Part.CHARSET, 106)
                }
                context.contentResolver.insert(
                    Uri.parse("content://mms/$mmsId/part"), textPartValues
                )
            }

            // Attachment parts (images, a GIF, a voice memo), in list order
            parts.forEachIndexed { index, part ->
                val imagePartValues = ContentValues().apply {
                    put(Telephony.Mms.Part.MSG_ID, mmsId)
                    put(Telephony.Mms.Part.CONTENT_TYPE, part.mimeType)
                    put(Telephony.Mms.Part.NAME, partName(index, part.mimeType))
                    put(Telephony.Mms.Part.CONTENT_DISPOSITION, "attachment")
                }
                // The part row is created first and its data is then streamed into the part's URI.
                // If either the insert or the stream is null, that attachment has no stored data,
                // and no error is raised.
                val partUri = context.contentResolver.insert(
                    Uri.parse("content://mms/$mmsId/part"), imagePartValues
                )
                partUri?.let { uri ->
                    context.contentResolver.openOutputStream(uri)?.use { out ->
                        out.write(part.bytes)
                    }
                }
            }
        } catch (e: Exception) {
            // Clean up on failure to avoid orphaned empty MMS
            try {
                // Deleting the message URI is meant to remove the half-written message. A failure
                // during cleanup is swallowed so that the original exception is the one that is
                // rethrown.
                val deleteUri = Uri.parse("content://mms/$mmsId")
                context.contentResolver.delete(deleteUri, null, null)
            } catch (ignored: Exception) {}
            throw e
        }

        return mmsId
    }

    /**
     * Build a properly encoded MMS PDU using PduComposer (binary encoding).
     */
    private fun buildPduWithComposer(
        recipients: List<String>,
        text: String,
        parts: List<OutgoingAttachment>
    ): ByteArray {
        // Build SendReq with headers
        val sendReq = SendReq()

        // Set recipients
        recipients.forEach { recipient ->
            sendReq.addTo(EncodedStringValue(recipient))
        }

        // Set date
        sendReq.setDate(System.currentTimeMillis() / 1000)

        // Build multipart body
        val body = PduBody()

        // SMIL document describing layout
        val smilDoc = buildSmilDocument(hasText = text.isNotBlank(), parts = parts)
        // The SMIL part is added first, and its content id "<smil>" is the value that buildPdu's
        // Content-Type start parameter names.
        val smilPart = PduPart().apply {
            setContentId("<smil>".toByteArray(Charsets.UTF_8))
            setContentLocation("smil.xml".toByteArray(Charsets.UTF_8))
            setContentType("application/smil".toByteArray(Charsets.UTF_8))
            setData(smilDoc.toByteArray(Charsets.UTF_8))
        }
        body.addPart(smilPart)

        // Text part
        if (text.isNotBlank()) {
            // The content location "text.txt" has to match the text src that buildSmilDocument
            // writes.
            val textPart = PduPart().apply {
                setName("text.txt".toByteArray(Charsets.UTF_8))
                setContentType("text/plain".toByteArray(Charsets.UTF_8))
                setContentLocation("text.txt".toByteArray(Charsets.UTF_8))
                setContentId("<text>".toByteArray(Charsets.UTF_8))
                setCharset(106) // UTF-8
                setData(text.toByteArray(Charsets.UTF_8))
            }
            body.addPart(textPart)
        }

        // Attachment parts; each content location is the name the SMIL gives it
        parts.forEachIndexed { index, part ->
            val name = partName(index, part.mimeType)
            // Each attachment's name and location are the same string, for example "image_0.jpg",
            // and its content id is "<media0>", "<media1>" and so on by list index.
            val imagePart = PduPart().apply {
                setName(name.toByteArray(Charsets.UTF_8))
                setContentType(part.mimeType.toByteArray(Charsets.UTF_8))
                setContentLocation(name.toByteArray(Charsets.UTF_8))
                setContentId("<media$index>".toByteArray(Charsets.UTF_8))
                setData(part.bytes)
            }
            body.addPart(imagePart)
        }

        // The PDU's parts are in the order SMIL, then text if any, then attachments in list order.
        sendReq.setBody(body)

        // Compose the PDU into binary using PduComposer
        val composer = PduComposer(context, sendReq as GenericPdu)
        // The composer turns a null result into an exception, so callers never receive an empty
        // PDU.
        return composer.make()
            ?: throw IllegalStateException("PduComposer.make() returned null — PDU composition failed")
    }

    /**
     * Manual m-send-req PDU builder that does not use PduComposer.
     */
    @Throws(IOException::class)
    internal fun buildPdu(
        recipients: List<String>,
        text: String,
        imageBytes: ByteArray?,
        imageMimeType: String,
        transactionId: String = "msg_${System.currentTimeMillis()}",
        dateSeconds: Long = System.currentTimeMillis() / 1000
    ): ByteArray {
        // The headers are written in this fixed order: type, transaction id, version, date, from,
        // to. The Content-Type comes last, just before the multipart body.
        val out = ByteArrayOutputStream(4096)

        // --- m-send-req header ---
        out.write(0x8C) // X-Mms-Message-Type
        out.write(0x80) // m-send-req

        out.write(0x98) // Transaction ID
        // A transaction id containing non-ASCII characters is encoded by encodeTextString, which
        // replaces each such character with '?'.
        out.write(encodeTextString(transactionId))

        out.write(0x8D) // MMS-Version
        out.write(0x92) // 1.2

        out.write(0x85) // Date
        // Long-integer form is a length byte followed by big-endian bytes; see encodeLongInteger.
        out.write(encodeLongInteger(dateSeconds))

        out.write(0x89) // From
        out.write(0x01) // length
        // Length 1 covers the single token byte that follows.
        out.write(0x81) // insert-address token (PDU spec)

        for (recipient in recipients) {
            out.write(0x97) // To
            // Each recipient becomes its own To header, encoded as a value-length, the charset
            // 0xEA, the UTF-8 bytes and a terminating null.
            out.write(encodeEncodedString(recipient))
        }

        // --- Build parts ---
        val parts = mutableListOf<ByteArray>()
        // partIndex counts the SMIL part too. The text part therefore gets "<part1>", and the
        // image gets "<part2>", or "<part1>" when there is no text.
        var partIndex = 0

        // SMIL part
        val smil = buildSmilDocument(text.isNotBlank(), listOfNotNull(imageBytes?.let { OutgoingAttachment(imageMimeType, it) }))
        parts += buildSmilPart(smil)
        partIndex++

        // Text part
        if (text.isNotBlank()) {
            parts += buildTextPart(text, partIndex++)
        }

        // Image part
        if (imageBytes != null) {
            parts += buildImagePart(imageBytes, imageMimeType, partIndex++)
        }

        // --- Content-Type ---
        val startValue = encodeTextString("<smil>")
        val typeValue = encodeTextString("application/smil")
        // The two extra 1s are the parameter bytes 0x99 and 0x89. For the example above this gives
        // 7+1+1+17 = 26.
        val ctParamLength = startValue.size + 1 + 1 + typeValue.size
        // The added 1 is the 0xB3 type byte, giving 27. That is below 31, so encodeValueLength
        // writes it as one byte.
        val ctValueLength = ctParamLength + 1

        out.write(0x84) // Content-Type
        out.write(encodeValueLength(ctValueLength))
        out.write(0xB3) // application/vnd.wap.multipart.related
        out.write(0x99) // start param
        out.write(startValue)
        out.write(0x89) // type param
        out.write(typeValue)

        // --- Multipart body ---
        out.write(encodeUintvar(parts.size))
        // Each part is already framed as headers length, data length, headers and data, so the
        // parts are simply appended one after another.
        for (part in parts) {
            out.write(part)
        }

        return out.toByteArray()
    }

    /**
     * The headers start with a short content type: value-length 3 covering 0x83, 0x81 and 0xEA.
     * 0x83 is the 0x03 text/plain code from the table with its high bit set.
     */
    private fun buildTextPart(body: String, partIndex: Int): ByteArray {
        val bodyBytes = body.toByteArray(Charsets.UTF_8)

        val headers = mutableListOf<Byte>()
        headers.add(0x03.toByte()) // content-type value length
        headers.add(0x83.toByte()) // text/plain
        headers.add(0x81.toByte()) // charset param
        headers.add(0xEA.toByte()) // UTF-8
        headers.add(0xC0.toByte()) // content-id
        headers += encodeTextString("<part$partIndex>")
        headers.add(0x8E.toByte()) // content-location
        headers += encodeTextString("text.txt")

        val part = mutableListOf<Byte>()
        // The headers length is counted after every header has been added, so it includes the
        // content-id and the content-location.
        part += encodeUintvar(headers.size)
        part += encodeUintvar(bodyBytes.size)
        part += headers
        part += bodyBytes.toList()
        return part.toByteArray()
    }

    /**
     * A MIME type found in wellKnownContentTypes is written as one byte with the high bit set; for
     * example image/jpeg, 0x1E, becomes 0x9E. Any other type is written as a null-terminated
     * string.
     */
    private fun buildImagePart(imageBytes: ByteArray, imageMimeType: String, partIndex: Int): ByteArray {
        val headers = mutableListOf<Byte>()

        val knownCode = wellKnownContentTypes[imageMimeType]
        if (knownCode != null) {
            headers.add((knownCode or 0x80).toByte())
        } else {
            headers += encodeTextString(imageMimeType)
        }

        headers.add(0xC0.toByte()) // content-id
        headers += encodeTextString("<part$partIndex>")

        headers.add(0x8E.toByte()) // content-location
        // The content location is built from index 0, so it is "image_0.<ext>", which is the name
        // the single-image SMIL refers to.
        headers += encodeTextString(partName(0, imageMimeType))

        val part = mutableListOf<Byte>()
        part += encodeUintvar(headers.size)
        part += encodeUintvar(imageBytes.size)
        part += headers
        part += imageBytes.toList()
        return part.toByteArray()
    }

    /**
     * One slide per attachment (app/mms/SendRequestBuilder's layout), the caption on the first;
     * with no attachment, one slide with the text.
     */
    private fun buildSmilDocument(hasText: Boolean, parts: List<OutgoingAttachment>): String {
        // The Image region takes the top 80% and is shared by images and videos. The Text region
        // takes the bottom 20%. Each region is declared only if something uses it.
        val sb = StringBuilder()
        sb.append("<smil><head><layout>")
        if (parts.any { it.mimeType.startsWith("image/") || it.mimeType.startsWith("video/") }) {
            sb.append("<region id=\"Image\" fit=\"meet\" top=\"0\" left=\"0\" height=\"80%\" width=\"100%\"/>")
        }
        if (hasText) {
            sb.append("<region id=\"Text\" top=\"80%\" left=\"0\" height=\"20%\" width=\"100%\"/>")
        }
        sb.append("</layout></head><body>")
        // With no attachments there is a single five-second slide. It holds the text if there is
        // any and is otherwise empty.
        if (parts.isEmpty()) {
            sb.append("<par dur=\"5000ms\">")
            if (hasText) sb.append("<text src=\"text.txt\" region=\"Text\"/>")
            sb.append("</par>")
        }
        parts.forEachIndexed { index, part ->
            // The src must equal the part's Content-Location, because parts are resolved by
            // that name.
            val name = partName(index, part.mimeType)
            // Example: a jpeg and a 3gpp audio file with text produce two slides. The first holds
            // image_0.jpg and text.txt, the second audio_1.3gp with no region.
            sb.append("<par dur=\"5000ms\">")
            when {
                part.mimeType.startsWith("image/") -> sb.append("<img src=\"$name\" region=\"Image\"/>")
                part.mimeType.startsWith("audio/") -> sb.append("<audio src=\"$name\"/>")
                part.mimeType.startsWith("video/") -> sb.append("<video src=\"$name\" region=\"Image\"/>")
                else -> sb.append("<ref src=\"$name\"/>")
            }
            // The caption goes only on the first slide, so the text shows once even when there are
            // several attachments.
            if (index == 0 && hasText) sb.append("<text src=\"text.txt\" region=\"Text\"/>")
            sb.append("</par>")
        }
        sb.append("</body></smil>")
        return sb.toString()
    }

    /**
     * The SMIL content type is written as a plain string rather than a one-byte code. Its content
     * id and location match those in buildPduWithComposer.
     */
    private fun buildSmilPart(smilDoc: String): ByteArray {
        val bodyBytes = smilDoc.toByteArray(Charsets.UTF_8)
        val headers = mutableListOf<Byte>()
        headers += encodeTextString("application/smil")
        headers.add(0xC0.toByte())
        headers += encodeTextString("<smil>")
        headers.add(0x8E.toByte())
        headers += encodeTextString("smil.xml")

        val part = mutableListOf<Byte>()
        part += encodeUintvar(headers.size)
        part += encodeUintvar(bodyBytes.size)
        part += headers
        part += bodyBytes.toList()
        return part.toByteArray()
    }

    /**
     * This overload lets the List<Byte> results of the encoders be written directly. Each byte
     * goes through toInt, and the stream keeps its low 8 bits, so negative bytes survive.
     */
    private fun ByteArrayOutputStream.write(bytes: List<Byte>) {
        for (b in bytes) write(b.toInt())
    }

    // --- WAP PDU binary encoding helpers ---

    internal fun encodeTextString(text: String): List<Byte> {
        // Non-ASCII characters become '?' under US_ASCII. The trailing 0x00 ends the string in the
        // encoding.
        val bytes = text.toByteArray(Charsets.US_ASCII)
        return bytes.toList() + 0x00.toByte()
    }

    /**
     * Example: "abc" has 3 bytes, so the value length is 1+3+1 = 5, and the output is [5, 0xEA, a,
     * b, c, 0]. The two 1s count the charset byte and the terminating null.
     */
    internal fun encodeEncodedString(text: String): List<Byte> {
        val charBytes = text.toByteArray(Charsets.UTF_8)
        val result = mutableListOf<Byte>()
        val valueLength = 1 + charBytes.size + 1
        result += encodeValueLength(valueLength)
        result.add(0xEA.toByte())
        result += charBytes.toList()
        result.add(0x00)
        return result
    }

    /**
     * Lengths from 0 to 30 fit in one byte. From 31 upward the output is 0x1F followed by a
     * uintvar, so 200 gives [0x1F, 0x81, 0x48].
     */
    internal fun encodeValueLength(length: Int): List<Byte> {
        return if (length < 31) {
            listOf(length.toByte())
        } else {
            val result = mutableListOf<Byte>()
            result.add(0x1F)
            result += encodeUintvar(length)
            result
        }
    }

    /**
     * The value is built most significant byte first. Example: 0x12345 gives [3, 0x01, 0x23,
     * 0x45].
     */
    internal fun encodeLongInteger(value: Long): List<Byte> {
        val bytes = mutableListOf<Byte>()
        var v = value
        while (v > 0) {
            bytes.add(0, (v and 0xFF).toByte())
            v = v shr 8
        }
        // Zero and negative values skip the loop, so both come out as [1, 0].
        if (bytes.isEmpty()) bytes.add(0)
        return listOf(bytes.size.toByte()) + bytes
    }

    /**
     * Values below 0x80 are a single byte, 0 included. Larger values are split into 7-bit groups,
     * most significant first.
     */
    internal fun encodeUintvar(value: Int): List<Byte> {
        if (value < 0x80) return listOf(value.toByte())
        val bytes = mutableListOf<Byte>()
        var v = value
        while (v > 0) {
            bytes.add(0, (v and 0x7F).toByte())
            v = v shr 7
        }
        // Every group except the last gets the continuation bit. Example: 300 splits into [2, 44]
        // and is written as [0x82, 0x2C].
        for (i in 0 until bytes.size - 1) {
            bytes[i] = (bytes[i].toInt() or 0x80).toByte()
        }
        return bytes
    }

    /**
     * These helpers are shared by the provider rows, the composed PDU, the SMIL and the manual
     * encoder, so the three stay consistent.
     */
    companion object {
        /**
         * Prefix, index and extension (app/mms/SendRequestBuilder.buildPartName), e.g. (0,
         * "image/jpeg") gives "image_0.jpg" and (1, "audio/3gpp") gives "audio_1.3gp".
         */
        private fun partName(index: Int, mimeType: String): String {
            // Only the major type sets the prefix, so anything that is not image, audio or video
            // is named "part".
            val prefix = when {
                mimeType.startsWith("image/") -> "image"
                mimeType.startsWith("audio/") -> "audio"
                mimeType.startsWith("video/") -> "video"
                else -> "part"
            }
            // The checks are substring tests taken in order, so the first match wins. Example: (2,
            // "video/mp4") gives "video_2.mp4", and (3, "application/pdf") gives "part_3.bin".
            val ext = when {
                mimeType.contains("jpeg") || mimeType.contains("jpg") -> "jpg"
                mimeType.contains("png") -> "png"
                mimeType.contains("gif") -> "gif"
                mimeType.contains("webp") -> "webp"
                mimeType.contains("3gpp") -> "3gp"
                mimeType.contains("amr") -> "amr"
                mimeType.contains("mp4") || mimeType.contains("mpeg4") -> "mp4"
                else -> "bin"
            }
            return "${prefix}_$index.$ext"
        }

        /**
         * These values are the 7-bit codes. buildImagePart sets the high bit on them before
         * writing.
         */
        private val wellKnownContentTypes = mapOf(
            "text/plain" to 0x03,
            "image/gif" to 0x1D,
            "image/jpeg" to 0x1E,
            "image/png" to 0x20,
            "image/vnd.wap.wbmp" to 0x21,
            "application/vnd.wap.multipart.mixed" to 0x23,
            "application/vnd.wap.multipart.related" to 0x33
        )
    }
}
