package app.presentation.coroutines

import com.message.app.R
import android.content.Context
import android.util.Log
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import okio.ByteString.Companion.toByteString
import java.net.ProtocolException
import java.security.cert.X509Certificate

/**
 * Shared helpers used across the app:
 * - Compose geometry and modifier helpers
 * - Pointer input helpers (suspend)
 * - Range checks
 * - VCF (vCard) utilities
 * - Biometric error strings
 * - HTTP status line parsing
 * - Public-key SHA-256 pins
 */
object CommonUtils {

    const val DEFAULT_FLAGS = 0
    const val DEFAULT_INDEX = 0

    // -------------------------------------------------------------------------
    // Animation / Compose helpers
    // -------------------------------------------------------------------------

    /** Build a [Rect] from an [Offset] (top-left corner) and a [Size]. */
    fun unpackRect(offset: Offset, size: Size): Rect = Rect(
        left = offset.x,
        top = offset.y,
        right = offset.x + size.width,
        bottom = offset.y + size.height
    )

    /** Apply [alpha] through a clipping graphics layer unless it is 1f. */
    fun Modifier.withAlpha(alpha: Float): Modifier =
        if (alpha != 1f) this.graphicsLayer(alpha = alpha, clip = true) else this

    // -------------------------------------------------------------------------
    // Pointer input helpers
    // -------------------------------------------------------------------------

    /**
     * Suspends until no pointer of the current event is pressed,
     * awaiting further events in the final pass.
     */
    suspend fun AwaitPointerEventScope.awaitFinalResult() {
        // If nothing is pressed in the current event, this returns at once without awaiting.
        // Otherwise the Final pass sees each event only after other handlers have had their turn.
        if (currentEvent.changes.any { it.pressed }) {
            do {
                val event = awaitPointerEvent(PointerEventPass.Final)
            } while (event.changes.any { it.pressed })
        }
    }

    /** Run [block] inside the pointer event scope of [scope] while the calling coroutine is active. */
    suspend fun runWithContext(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) {
        // The context is read before entering the pointer scope because the loop checks
        // cancellation through it.
        val context = currentCoroutineContext()
        scope.awaitPointerEventScope {
            // After each run of block, the loop waits until every pointer is released, so the next
            // run starts on a new gesture.
            while (context.isActive) {
                block()
                awaitFinalResult()
            }
        }
    }

    /** Checks that [startIndex]..[endIndex] is a valid range within [size]. */
    fun checkSubListBounds(startIndex: Int, endIndex: Int, size: Int) {
        // Both ends are checked against 0 and size, and endIndex equal to size is allowed. For
        // example, (0, 3, 3) passes and (0, 4, 3) throws.
        if (startIndex < 0 || endIndex > size) {
            throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
        }
        // This is checked after the bounds, so an inverted range that is also out of bounds
        // reports IndexOutOfBoundsException.
        if (startIndex > endIndex) {
            throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
        }
    }

    /** Checks that [fromIndex]..[toIndex] is a valid range within [size]. */
    fun checkFromToBounds(fromIndex: Int, toIndex: Int, size: Int) {
        // This uses the same rules and order as checkSubListBounds, with only the message names
        // differing.
        if (fromIndex < 0 || toIndex > size) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
        }
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }

    // -------------------------------------------------------------------------
    // VCF / vCard helpers
    // -------------------------------------------------------------------------

    /** Escape a vCard TEXT value (backslashes, semicolons, commas, newlines); carriage returns are dropped. */
    fun escapeVCardValue(value: String): String = buildString(value.length) {
        // Each input character is handled once, so the backslashes added here are never escaped
        // again. "\r\n" becomes "\n".
        value.forEach { ch ->
            when (ch) {
                '\\' -> append("\\\\")
                ';' -> append("\\;")
                ',' -> append("\\,")
                '\n' -> append("\\n")
                '\r' -> {} // drop
                else -> append(ch)
            }
        }
    }

    /**
     * Fold a vCard content line: after 75 UTF-8 octets it goes on after CRLF and one space, never
     * inside a character.
     */
    fun foldVCardLine(line: String): String = buildString(line.length) {
        var octets = 0
        var i = 0
        while (i < line.length) {
            val cp = line.codePointAt(i)
            val size = String(Character.toChars(cp)).toByteArray(Charsets.UTF_8).size
            if (octets + size > 75) {
                append("\r\n ")
                octets = 1
            }
            appendCodePoint(cp)
            octets += size
            i += Character.charCount(cp)
        }
    }

    /**
     * Produce a safe filename from [displayName].
     * - Replaces reserved filename characters with spaces
     * - Collapses repeated dots and whitespace
     * - Caps to 64 chars
     * - Falls back to "contact" if blank
     */
    fun toVcfFileName(displayName: String): String {
        var n = displayName
        // For example, "a/b..c" becomes "a b..c" here and "a b.c" after the next step.
        n = n.replace("[/\\\\:*?\"<>|]".toRegex(), " ")
        n = n.replace("\\.\\.+".toRegex(), ".")
        n = n.replace("\\s+".toRegex(), " ")
        // Leading and trailing spaces and dots are removed, so a name such as "..." ends up blank
        // and falls back.
        n = n.trim().trim('.')
        if (n.isBlank()) n = "contact"
        // The name part is at most 64 characters before ".vcf" is added, so the result is at most
        // 68 characters.
        return n.take(64).trim() + ".vcf"
    }

    // -------------------------------------------------------------------------
    // BiometricUtils
    // -------------------------------------------------------------------------

    /** Map a BiometricPrompt error code to a localized string used by the app. */
    fun Context?.getBiometricErrorString(errorCode: Int): String {
        // A null context yields an empty string and nothing is logged.
        if (this == null) return ""
        return when (errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE -> getString(R.string.biometric_error_hw_unavailable)
            // Temporary and permanent lockout share one message.
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> getString(R.string.biometric_error_lockout)
            BiometricPrompt.ERROR_USER_CANCELED -> getString(R.string.biometric_error_user_canceled)
            BiometricPrompt.ERROR_NO_BIOMETRICS -> getString(R.string.biometric_error_no_biometrics)
            BiometricPrompt.ERROR_HW_NOT_PRESENT -> getString(R.string.biometric_error_hw_not_present)
            else -> {
                // Unmapped codes are logged and get a generic message instead of throwing.
                Log.e("BiometricUtils", "Unknown error code: $errorCode")
                getString(R.string.biometric_error_unknown)
            }
        }
    }

    // -------------------------------------------------------------------------
    // StatusLineUtils
    // -------------------------------------------------------------------------

    /**
     * Parse an HTTP status line:
     * - "HTTP/1.1 200 OK" → HTTP_1_1, 200, "OK"
     * - ICY lines are mapped to HTTP_1_0
     */
    @Throws(ProtocolException::class)
    fun parseStatusLine(statusLine: String): StatusLine {
        val version: Protocol
        val codeStart: Int

        if (statusLine.startsWith("HTTP/1.")) {
            val minVersion = 9
            // "HTTP/1.x" is 8 characters and needs a space at index 8, so anything shorter than 9
            // is rejected before indexing.
            if (statusLine.length < minVersion || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val ch = statusLine[7]
            version = when (ch) {
                '0' -> Protocol.HTTP_1_0
                '1' -> Protocol.HTTP_1_1
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
            // For "HTTP/1.1 200 OK", the code is taken from index 9 up to 12, giving "200", and
            // the message "OK" starts at 13.
            codeStart = 9
        } else if (statusLine.startsWith("ICY ")) {
            version = Protocol.HTTP_1_0
            // For "ICY 200 OK", the code is taken from index 4 up to 7.
            codeStart = 4
        } else {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        val lineLength = statusLine.length
        val codeEnd = codeStart + 3
        // The code must be exactly 3 characters. A line that ends within them is rejected.
        if (lineLength < codeEnd) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        val code = try {
            statusLine.substring(codeStart, codeEnd).toInt()
        } catch (e: NumberFormatException) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        val message = if (statusLine.length > codeEnd) {
            // Text after the code must be separated by a space. For example, "HTTP/1.1 2000" is
            // rejected.
            if (statusLine[codeEnd] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A bare "HTTP/1.1 200" gives an empty message.
            statusLine.substring(codeEnd + 1)
        } else {
            ""
        }

        return StatusLine(protocol = version, code = code, message = message)
    }

    // -------------------------------------------------------------------------
    // Certificate pin helpers
    // -------------------------------------------------------------------------

    /**
     * Compute the public-key pin of [certificate] as "sha256/BASE64",
     * the SHA-256 of its encoded public key.
     */
    fun computePinSha256(certificate: X509Certificate): String {
        // Only the encoded public key is hashed, so the pin stays the same across certificates
        // that reuse the same key.
        val hashBase64 = certificate.publicKey.encoded
            .toByteString()
            .sha256()
            .base64()
        return "sha256/$hashBase64"
    }
}
