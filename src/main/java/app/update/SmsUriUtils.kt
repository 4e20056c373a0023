package app.update

import android.net.Uri

/** Pieces of sms:, smsto:, mms: and mmsto: URI parsing. */
object SmsUriUtils {
    /** Schemes stripped from the front of a URI, lowercase. */
    val schemes = setOf("sms", "smsto", "mms", "mmsto")

    /** Dialable characters: a prefix of only these (and '-', '.') is a number, not a scheme. */
    val phoneChars = ('0'..'9').toSet() + setOf('+', '*', '#')

    /** Percent-decodes one part of the URI; a '+' stays a plus, as numbers need. */
    fun decode(value: String): String = Uri.decode(value)
}

/** The recipients and the body an SMS URI names. */
data class ParsedSmsUri(val recipients: List<String>, val body: String?)
