/*
 * Packs many unrelated one-argument mappings into one Function1, picked by the selector fixed at
 * construction. The mappings are property reads on conversations, messages and entities, calls
 * into X0.v_2, HTTP connection setup, HTML entity decoding, byte-to-hex formatting and line
 * folding. invoke casts its untyped argument to the type its branch needs, so a selector paired
 * with the wrong argument throws ClassCastException. Any selector outside 0 to 25 runs the folding
 * branch.
 */
package app.settings.screen

import android.telephony.SmsMessage
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.messages.Conversation
import app.messages.Message
import app.mms.Text
import app.update.LinkPreviewParser
import app.update.MimeTypes
import com.message.app.data.local.entity.ConversationEntity
import com.message.app.data.local.entity.KidAllowlistEntity
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.presentation.viewmodel.ChatViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class MessageMappingLambda(val selector: Int) : Function1<Any?, Any?> {
    /**
     * Selectors 0 to 5, 7, 10 and 11 share one call, as do 12 with 13 and 24 with 25, so different
     * selectors can give identical results.
     */
    override fun invoke(v: Any?): Any? = when (selector) {
        0 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        1 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        2 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        3 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        4 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        5 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        6 -> (v as Conversation).threadId
        7 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        8 -> (v as KidAllowlistEntity).id
        9 -> (v as ScheduledMessageEntity).messageId
        10 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        11 -> X0.v_2.d(v as SemanticsPropertyReceiver)
        12 -> (v as Message).id
        13 -> (v as Message).id
        14 -> ChatViewModel.mapId(v as Long)
        15 -> ShortcutHelper.isSpecialConversation(v as ConversationEntity)
        16 -> (v as ConversationEntity).isArchived
        // True only for a strictly positive timestamp, so 0 and negative values give false.
        17 -> (v as ConversationEntity).snippetTimestamp > 0L
        18 -> (v as Text).text
        // displayMessageBody can be null, which maps to the empty string.
        19 -> (v as SmsMessage).displayMessageBody ?: ""
        20 -> {
            // openConnection does not contact the server yet. A non-HTTP URL such as file: fails
            // the cast with ClassCastException, and a malformed string throws
            // MalformedURLException.
            val conn = URL(v as String).openConnection() as HttpURLConnection
            // Timeouts are in milliseconds, so connecting and reading each get 15 seconds.
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn
        }
        21 -> MimeTypes.normalize(v as String)
        22 -> {
            // Uses stricter 5-second timeouts than selector 20, follows redirects and asks for
            // HTML under its own User-Agent. HttpURLConnection still does not follow a redirect
            // that switches between http and https.
            val conn = URL(v as String).openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            conn.instanceFollowRedirects = true
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MessageLinkPreview/1.0")
            conn.setRequestProperty("Accept", "text/html")
            conn
        }
        23 -> {
            val match = v as MatchResult
            // Needs the pattern to capture the entity body in group 1; a pattern with no group 1
            // throws IndexOutOfBoundsException.
            val code = match.groupValues[1]
            // Named entities are looked up lowercased with Locale.ROOT, so "AMP" and "amp" hit the
            // same key, and unknown names keep match.value.
            when {
                code.startsWith("#") -> {
                    val codePoint = when {
                        // "#x41" and "#X41" parse hex 41 = 65 and "#65" parses decimal 65, all
                        // giving "A". A bare "#" or "#x" parses to null.
                        code.startsWith("#x") || code.startsWith("#X") -> code.substring(2).toIntOrNull(16)
                        else -> code.substring(1).toIntOrNull()
                    }
                    // Zero, values above 0x10FFFF and unparsable numbers return match.value, so
                    // undecodable text survives as written.
                    if (codePoint != null && java.lang.Character.isValidCodePoint(codePoint) && codePoint > 0) {
                        String(Character.toChars(codePoint))
                    } else {
                        match.value
                    }
                }
                else -> LinkPreviewParser.HTML_ENTITIES[code.lowercase(Locale.ROOT)] ?: match.value
            }
        }
        // %02x pads to two digits and prints negative bytes as unsigned: 10 gives "0a" and -1
        // gives "ff".
        24 -> String.format("%02x", v as Byte)
        25 -> String.format("%02x", v as Byte)
        else -> {
            val line = v as String
            val result = StringBuilder()
            var lineLength = 0
            var first = true
            var i = 0
            while (i < line.length) {
                // Steps by code point, so a surrogate pair is measured and moved as one unit and
                // never split by a fold.
                val ch = String(Character.toChars(line.codePointAt(i)))
                i += ch.length
                val chBytes = ch.toByteArray(Charsets.UTF_8).size
                // Continuation lines start with a space, so they get one byte less
                val maxLen = if (first) 75 else 74
                // The fold goes before the character that would overflow, so multi-byte characters
                // stay whole. For example, 160 ASCII bytes become lines of 75, 74 and 11 bytes,
                // and a 3-byte character arriving at length 73 starts the next line. No fold
                // follows the last character, and empty input returns empty.
                if (lineLength + chBytes > maxLen) {
                    result.append("\r\n ")
                    lineLength = 0
                    first = false
                }
                result.append(ch)
                lineLength += chBytes
            }
            result.toString()
        }
    }
}
