@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.presentation.coroutines

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.max
import kotlin.math.min

// Packs two floats into one Long: the first in the high 32 bits, the second in the low 32 bits.
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // The mask drops the sign extension from toLong, so a negative low float cannot set the high
    // bits. Example: packFloats(1f, 2f) = 0x3F800000_40000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

// Draws [painter] into an empty layout, adding a content description for accessibility when given.
@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    // Semantics are added only when a description is given, so a null description leaves the image
    // out of accessibility.
    val semantics = if (contentDescription != null) {
        Modifier.semantics {
            this.contentDescription = contentDescription
        }
    } else {
        Modifier
    }
    // The layout has no children and takes the minimum constraints, so its size comes only from
    // the modifier. Clipping before paint keeps drawing inside those bounds.
    Layout(
        modifier.then(semantics).clipToBounds().paint(
            painter,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    ) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}

fun createThreadPool(daemon: Boolean): ExecutorService {
    val factory = WorkerThreadFactory(daemon)
    // Processors minus one, kept within 2..4. Examples: 8 cores give 4 threads, 2 cores give 2.
    val corePoolSize = max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4))
    return Executors.newFixedThreadPool(corePoolSize, factory)
}

fun resolveOffset(offset: Int, start: Int, end: Int, reverse: Boolean): Int {
    if (start < end) {
        // With start=2 and end=10 forward, offset 5 gives 3 and offset 1 gives 1. In reverse,
        // offset 5 gives 5 and offset 9 gives 7.
        if (if (!reverse) start <= offset else end - start > offset) {
            return if (reverse) offset else offset - start
        }
        if (if (reverse) start <= offset else end - start > offset) {
            return if (!reverse) offset else offset - start
        }
        // When start >= end, reverse gives 0 and forward gives end - start.
        if (!reverse) return 0
    } else if (reverse) {
        return 0
    }
    return end - start
}

fun checkFieldSet(result: Any?, name: Class<*>) {
    if (result == null) {
        throw IllegalStateException(name.canonicalName + " must be set")
    }
}

fun checkNotNullReturn(result: Any?) {
    if (result == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

fun Throwable.toFailure(): Any = Result.Failure(this)

// ── WAP PDU parsing ─────────────────────────────────────────────────────────────

/**
 * Parses a raw MMS M-Notification.ind WAP PDU and returns the content-location URL,
 * or null if it cannot be found.
 *
 * Header field IDs are in the well-known range 0x80–0xFF (high bit = 1):
 *
 *  0x83 = Content-Location
 *  0x98 = Transaction-Id
 *
 * Values are null-terminated text; a leading 0x7F escape byte is skipped.
 * If the header is not found, the raw bytes are scanned for an http:// or https:// URL.
 */
fun parseContentLocation(pdu: ByteArray): String? {
    if (pdu.isEmpty()) return null

    val locationBytes = findHeaderValue(0x83, pdu)
    if (locationBytes != null) {
        // The copied value excludes the zero terminator, so the text has no trailing NUL.
        val url = locationBytes.toString(Charsets.US_ASCII)
        Log.d("MmsNotifParser", "Parsed content-location: $url")
        return url
    }

    // Fallback: scan for an HTTP/HTTPS URL in the raw bytes.
    val raw = pdu.toString(Charsets.US_ASCII)
    val httpIdx = raw.indexOf("http://").takeIf { it >= 0 }
        ?: raw.indexOf("https://").takeIf { it >= 0 }
    if (httpIdx != null) {
        // The URL ends at the first control character after its start.
        val end = (httpIdx until raw.length).firstOrNull { idx -> raw[idx] < ' ' } ?: raw.length
        val url = raw.substring(httpIdx, end)
        if (url.length > 10) {
            Log.d("MmsNotifParser", "Scanned content-location (fallback): $url")
            return url
        }
    }

    Log.e("MmsNotifParser", "Could not find content-location in ${pdu.size}-byte PDU")
    return null
}

/**
 * Returns the transaction-id bytes from an MMS M-Notification.ind WAP PDU,
 * or null if not found.
 */
fun parseTransactionId(pdu: ByteArray): ByteArray? {
    if (pdu.isEmpty()) return null

    val txnId = findHeaderValue(0x98, pdu)
    if (txnId != null) {
        Log.d("MmsNotifParser", "Parsed transaction-id (${txnId.size} bytes)")
        return txnId
    }

    Log.w("MmsNotifParser", "Could not find transaction-id in ${pdu.size}-byte PDU")
    return null
}

/**
 * True when bit 15 is set. Example: 0x8001 gives true and 0x7FFF gives false.
 */
fun isFlagSet(flags: Int): Boolean = (flags and 0x8000) != 0

// ── Core WAP PDU field search ────────────────────────────────────────────────────

/**
 * Searches [data] for the field with WSP header ID [fieldId] (0x83 = Content-Location,
 * 0x98 = Transaction-Id) and returns its value bytes, or null if not found.
 *
 * WAP field encoding:
 *  - Well-known header: single byte in range 0x80–0xFF (bit 7 = well-known, bits 6-0 = field ID).
 *  - Header value format:
 *      • Token-Text / Quoted-String: null-terminated ASCII bytes
 *      • Text-String:   same, may have a leading 0x7F escape byte
 *      • Short-Integer: a single byte 0x80–0xFF
 *      • Length encoded: length byte (0–30 literal bytes, 31 = uintvar length follows)
 */
private fun findHeaderValue(fieldId: Int, data: ByteArray): ByteArray? {
    // Any exception while scanning yields null, the same as a missing field.
    return try {
        var i = 0
        while (i < data.size) {
            val b = data[i].toInt() and 0xFF

            when {
                b < 0x80 -> {
                    // Top-level literal byte — skip over the entire null-terminated token.
                    i++
                    while (i < data.size && data[i] != 0.toByte()) i++
                    if (i < data.size) i++
                }
                // The match is on the whole byte with its high bit, so fieldId must be 0x83 rather
                // than 0x03. The first match wins.
                b == fieldId -> {
                    // Found the target well-known field — extract its value.
                    var valStart = i + 1

                    // Optional 0x7F Quoted-String escape byte.
                    if (valStart < data.size && (data[valStart].toInt() and 0xFF) == 0x7F) valStart++

                    var valEnd = valStart
                    // The value ends at the first zero byte or at the end of data. An empty value
                    // returns null without searching further.
                    while (valEnd < data.size && data[valEnd] != 0.toByte()) valEnd++
                    return if (valStart < valEnd) data.copyOfRange(valStart, valEnd) else null
                }
                else -> {
                    // Some other well-known header (b in 0x80–0xFF) — skip its value properly.
                    i++
                    if (i >= data.size) break
                    val vlb = data[i].toInt() and 0xFF
                    i++ // skip length byte

                    when {
                        vlb <= 30 -> i += vlb  // literal value bytes (none for an empty value)

                        vlb == 31 -> {
                            // Long-length: the length follows as a uintvar (7 bits per byte, high bit = more).
                            var len = 0L
                            // Example: bytes 0x81 0x00 give a length of 128.
                            while (i < data.size) {
                                val octet = data[i].toInt()
                                i++
                                len = (len shl 7) or (octet.toLong() and 0x7F)
                                if ((octet and 0x80) == 0) break
                            }
                            i += len.toInt()
                        }

                        vlb >= 0x80 -> { /* Short-Integer — the value is the single byte already skipped */ }

                        vlb == 127 -> {
                            // Quoted-String: leading 0x7F byte was already consumed as vlb.
                            while (i < data.size && data[i] != 0.toByte()) i++
                            if (i < data.size) i++
                        }

                        else -> {
                            // Token-Text: vlb is the first ASCII char — continue to null terminator.
                            while (i < data.size && data[i] != 0.toByte()) i++
                            if (i < data.size) i++
                        }
                    }

                    // A length that runs past the end is pulled back to data.size, so the loop
                    // ends cleanly.
                    if (i > data.size) i = data.size
                }
            }
        }
        null
    } catch (e: Exception) {
        Log.w("MmsNotifParser", "PDU parse error", e)
        null
    }
}

fun throwIfFailure(value: Any?) {
    if (value is Result.Failure) throw value.exception
}
