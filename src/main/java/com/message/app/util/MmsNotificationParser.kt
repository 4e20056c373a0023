package com.message.app.util

import android.util.Log

/**
 * Minimal WAP PDU parser — extracts Content-Location (X-Mms-Content-Location)
 * from an M-Notification.ind PDU.
 *
 * Header values handled while walking the PDU:
 * - Short-integer (high bit set): a single byte; parser skips.
 * - Short-length (1..30): length byte followed by that many data bytes; parser skips.
 * - Length-quote (0x1f prefix): UintVar length + N data bytes; parser skips.
 * - Text-string: optional 0x7f quote prefix + NUL-terminated ASCII; this is
 *   how Content-Location is read.
 *
 * If structured parsing finds nothing, falls back to scanning for an http(s)
 * URL substring.
 */
object MmsNotificationParser {
    private const val TAG = "MmsNotifParser"
    private const val HEADER_CONTENT_LOCATION = 0x83

    fun getContentLocation(pdu: ByteArray): String? {
        if (pdu.isEmpty()) return null

        parseContentLocation(pdu)?.let {
            Log.d(TAG, "Parsed content-location: $it")
            return it
        }

        scanForUrl(pdu)?.let {
            Log.d(TAG, "Scanned content-location (fallback): $it")
            return it
        }

        Log.e(TAG, "Could not find content-location in ${pdu.size}-byte PDU")
        return null
    }

    private fun parseContentLocation(pdu: ByteArray): String? {
        var pos = 0
        try {
            while (pos < pdu.size) {
                // Bytes are signed, so the mask keeps ids like 0x83 from turning negative and
                // failing the range checks.
                val field = pdu[pos].toInt() and 0xff
                pos++

                if (field < 0x80) {
                    // Not a well-known field id: skip past the NUL-terminated text.
                    pos = skipToNullTerminator(pdu, pos)
                    continue
                }

                if (field == HEADER_CONTENT_LOCATION) {
                    return readTextString(pdu, pos)
                }

                // Any other well-known field: advance past its value.
                pos = skipHeaderValue(pdu, pos)
                // -1 means the value would start past the end of the PDU, so stop rather than
                // loop.
                if (pos < 0) return null
            }
        } catch (e: Exception) {
            Log.w(TAG, "PDU parse error", e)
        }
        return null
    }

    /** Read a Text-string value starting at [start]. Skips the optional 0x7f prefix. */
    private fun readTextString(pdu: ByteArray, start: Int): String? {
        var i = start
        if (i >= pdu.size) return null

        // Optional Quote (0x7f) prefix.
        if (pdu[i].toInt() and 0xff == 0x7f) i++

        val begin = i
        while (i < pdu.size && pdu[i] != 0.toByte()) i++
        if (begin >= i) return null
        return String(pdu, begin, i - begin, Charsets.US_ASCII)
    }

    /** Skip past a header value starting at [pos]. Returns new pos or -1 on error. */
    private fun skipHeaderValue(pdu: ByteArray, pos: Int): Int {
        if (pos >= pdu.size) return -1
        val first = pdu[pos].toInt() and 0xff
        return when {
            first >= 0x80 -> pos + 1                       // short-integer
            // Short-length 1..30 covers the length byte plus that many bytes, e.g. 0x03 moves pos
            // ahead 4. The result may pass the end, which ends the loop.
            first in 1..30 -> pos + 1 + first              // short length + data bytes
            first == 0x1f -> {                             // length-quote: UintVar + N
                var len = 0L
                var p = pos + 1
                while (p < pdu.size) {
                    val b = pdu[p].toInt() and 0xff
                    p++
                    len = (len shl 7) or (b and 0x7f).toLong()
                    if (b and 0x80 == 0) break
                }
                (p + len).coerceIn(p.toLong(), pdu.size.toLong()).toInt()
            }
            // A lone zero byte is an empty value, so only that byte is consumed.
            first == 0 -> pos + 1                          // empty
            else -> skipToNullTerminator(pdu, pos)         // best effort
        }
    }

    private fun skipToNullTerminator(pdu: ByteArray, start: Int): Int {
        var i = start
        while (i < pdu.size && pdu[i] != 0.toByte()) i++
        return if (i < pdu.size) i + 1 else i
    }

    /** Last-resort scan: pull the first http(s) URL substring out of the raw bytes. */
    private fun scanForUrl(pdu: ByteArray): String? {
        val text = String(pdu, Charsets.US_ASCII)
        // http is searched before https, so an http URL wins even when an https one comes first.
        val idx = text.indexOf("http://").takeIf { it >= 0 }
            ?: text.indexOf("https://").takeIf { it >= 0 }
            ?: return null
        // The URL ends at the first NUL or other control byte.
        val end = (idx until text.length).firstOrNull { text[it] == '\u0000' || text[it] < ' ' }
            ?: text.length
        val url = text.substring(idx, end)
        // Matches of 10 characters or fewer count as not found.
        return url.takeIf { it.length > 10 }
    }
}
