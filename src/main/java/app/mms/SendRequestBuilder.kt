/*
 * Builds an encoded multimedia send request from recipients, text and attachments. The message
 * first gets fixed headers, one recipient entry per address and a timestamp. Its body then gets a
 * SMIL layout part, an optional plain-text part and one part per attachment, added in that order.
 * PduComposer encodes the result with the builder's context. buildPartName gives each attachment
 * one name, used both in the SMIL src attributes and as the part's name and location, so the
 * layout always points at the right part.
 */
package app.mms

import android.content.Context
import android.util.Log
import app.messages.OutgoingAttachment
import errors.InvalidHeaderValueException
import pdu.EncodedStringValue
import pdu.PduBody
import pdu.PduComposer
import pdu.PduMessage
import pdu.PduPart

class SendRequestBuilder(
    val context: Context,
    val mmsTransport: MmsTransport
) {
    companion object {
        fun composeSendRequest(
            builder: SendRequestBuilder,
            toAddresses: ArrayList<String>,
            text: String,
            attachments: List<OutgoingAttachment>
        ): ByteArray {
            val pdu = PduMessage(0)
            // Headers of a new send request
            try {
                pdu.pduHeaders.setOctet(128, 140)
                pdu.pduHeaders.setOctet(18, 141)
                pdu.pduHeaders.setTextString(132, "application/vnd.wap.multipart.related".toByteArray())
                pdu.pduHeaders.setEncodedStringValue(EncodedStringValue("insert-address-token".toByteArray()), 137)
                // The id is "T" plus the current milliseconds in hex; for example, 255 ms gives
                // "Tff". Two requests built in the same millisecond get the same id.
                pdu.pduHeaders.setTextString(152, ("T" + java.lang.Long.toHexString(System.currentTimeMillis())).toByteArray())
            } catch (e: InvalidHeaderValueException) {
                Log.e("SendReq", "Unexpected InvalidHeaderValueException.", e)
                // Any bad header value is rethrown unchecked after logging, so composition stops
                // instead of going on without these headers.
                throw RuntimeException(e)
            }
            // One encoded value is appended per address, duplicates included; an empty list adds
            // no recipient entries.
            toAddresses.forEach { pdu.pduHeaders.appendEncodedStringValue(EncodedStringValue(it), 151) }
            // Integer division truncates to whole seconds, so 12999 ms becomes 12.
            pdu.pduHeaders.setLongInteger(133, System.currentTimeMillis() / 1000L)

            val body = PduBody()
            // Whitespace-only text counts as no text: it gets no Text region, no text element and
            // no text part.
            val hasText = text.isNotBlank()
            val charset = Charsets.UTF_8

            // SMIL: images use "meet" scaling (preserve aspect ratio).
            // Media region takes the top 80%, text region the bottom 20%.
            val hasVisualMedia = attachments.any { it.mimeType.startsWith("image/") || it.mimeType.startsWith("video/") }
            // For one JPEG plus a caption, this yields Image and Text regions and a single par
            // holding <img src="image_0.jpg" region="Image"/> and the text element.
            val smil = buildString {
                append("<smil><head><layout>")
                if (hasVisualMedia) append("<region id=\"Image\" fit=\"meet\" top=\"0\" left=\"0\" height=\"80%\" width=\"100%\"/>")
                if (hasText) append("<region id=\"Text\" top=\"80%\" left=\"0\" height=\"20%\" width=\"100%\"/>")
                append("</layout></head><body>")
                // With no attachments, a single par is still written; if the text is blank too,
                // that par is empty.
                if (attachments.isEmpty()) {
                    append("<par dur=\"5000ms\">")
                    if (hasText) append("<text src=\"text.txt\" region=\"Text\"/>")
                    append("</par>")
                } else {
                    attachments.forEachIndexed { i, att ->
                        val fname = buildPartName(i, att.mimeType)
                        append("<par dur=\"5000ms\">")
                        when {
                            att.mimeType.startsWith("image/") -> append("<img src=\"$fname\" region=\"Image\"/>") // media on top (80%)
                            att.mimeType.startsWith("audio/") -> append("<audio src=\"$fname\"/>") // no region
                            att.mimeType.startsWith("video/") -> append("<video src=\"$fname\" region=\"Image\"/>") // media on top (80%)
                            else -> append("<ref src=\"$fname\"/>") // no region
                        }
                        // The caption appears only on the first slide, even when there are several
                        // attachments.
                        if (i == 0 && hasText) append("<text src=\"text.txt\" region=\"Text\"/>") // caption on bottom (20%)
                        append("</par>")
                    }
                }
                append("</body></smil>")
            }

            val smilPart = PduPart().apply {
                setContentId("<smil>".toByteArray(charset))
                setContentLocation("smil.xml".toByteArray(charset))
                setContentType("application/smil".toByteArray(charset))
                setData(smil.toByteArray(charset))
            }
            // Every part is both registered and added to the part list, so the encoded order is
            // SMIL, then text, then attachments.
            body.registerPart(smilPart)
            body.parts.add(smilPart)

            if (hasText) {
                val textPart = PduPart().apply {
                    setName("text.txt".toByteArray(charset))
                    setContentType("text/plain".toByteArray(charset))
                    setContentLocation("text.txt".toByteArray(charset))
                    setContentId("<text>".toByteArray(charset))
                    headers[129] = 106 // UTF-8
                    setData(text.toByteArray(charset))
                }
                body.registerPart(textPart)
                body.parts.add(textPart)
            }

            attachments.forEachIndexed { i, att ->
                val fname = buildPartName(i, att.mimeType)
                val p = PduPart().apply {
                    setName(fname.toByteArray(charset))
                    setContentType(att.mimeType.toByteArray(charset))
                    setContentLocation(fname.toByteArray(charset))
                    // The index keeps content ids unique across attachments, even when several
                    // share a MIME type.
                    setContentId("<media$i>".toByteArray(charset))
                    setData(att.bytes)
                }
                body.registerPart(p)
                body.parts.add(p)
            }

            pdu.body = body
            // A null result from make() becomes an IllegalStateException, so callers never get an
            // empty byte array.
            return PduComposer(builder.context, pdu).make()
                ?: throw IllegalStateException("PduComposer.make() returned null — PDU composition failed")
        }

        /**
         * Each check takes the first match, so "video/3gpp" at index 2 becomes "video_2.3gp"
         * rather than mp4, "image/jpeg" at 0 becomes "image_0.jpg", and "application/pdf" at 1
         * becomes "part_1.bin".
         */
        fun buildPartName(index: Int, mimeType: String): String {
            val prefix = when {
                mimeType.startsWith("image/") -> "image"
                mimeType.startsWith("audio/") -> "audio"
                mimeType.startsWith("video/") -> "video"
                else -> "part"
            }
            val ext = when {
                mimeType.contains("jpeg") || mimeType.contains("jpg") -> "jpg"
                mimeType.contains("png")  -> "png"
                mimeType.contains("gif")  -> "gif"
                mimeType.contains("webp") -> "webp"
                mimeType.contains("3gpp") -> "3gp"
                mimeType.contains("amr")  -> "amr"
                mimeType.contains("mp4") || mimeType.contains("mpeg4") -> "mp4"
                else -> "bin"
            }
            return "${prefix}_$index.$ext"
        }
    }

    init {
        // Content type to code table; built but not kept
        mapOf(
            "text/plain" to 0x03,
            "image/gif" to 0x1D,
            "image/jpeg" to 0x1E,
            "image/png" to 0x20,
            "image/vnd.wap.wbmp" to 0x21,
            "application/vnd.wap.multipart.mixed" to 0x23,
            "application/vnd.wap.multipart.related" to 0x33,
        )
    }
}
