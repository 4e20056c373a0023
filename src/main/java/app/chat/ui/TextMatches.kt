package app.chat.ui

import android.util.LruCache
import app.sms.ingest.OtpExtractor

/**
 * Regex finders for clickable segments in message text (links, emails, phones).
 */

@JvmField
val URL_PATTERN =
    Regex("""https?://[\w\-.~:/?#\[\]@!${'$'}&'()*+,;=%]+[\w/=]""")
@JvmField
val EMAIL_PATTERN =
    Regex("""[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\.[A-Za-z]{2,}""")
@JvmField
val PHONE_PATTERN =
    Regex("""\+?\d[\d\s().-]{5,16}\d""")
@JvmField
val CODE_PATTERN = Regex("""\d{4,8}""")

@JvmField
val cache = LruCache<Long, List<LinkSpec>>(256)

// When the text carries a verification code, phone spans that are only such a code are dropped.
fun filterPhoneMatches(text: String, spans: List<LinkSpec>): List<LinkSpec> {
    // Returns the input list unchanged when nothing can be dropped: no spans, no phone spans, or
    // no verification code in the text.
    if (spans.isEmpty() || spans.none { it.kind == LinkKind.PHONE } || !OtpExtractor.containsOtp(text)) return spans
    // matches() needs the whole span text to be 4 to 8 digits, so a spaced or "+" phone span is
    // kept.
    return spans.filter { span ->
        span.kind != LinkKind.PHONE || !CODE_PATTERN.matches(text.substring(span.start, span.end))
    }
}

/**
 * r.last is inclusive and end is exclusive, so a span ending at 7 and range 7..9 don't overlap.
 */
fun ArrayList<LinkSpec>.containsOverlap(r: IntRange): Boolean =
    any { it.start <= r.last && r.first < it.end }

/**
 * The regex pass: URLs, then emails, then phones, each skipping spans that overlap an earlier
 * one; phone spans go through filterPhoneMatches and the list is sorted by start. A message the
 * TextClassifier pass (LinkLoader) has cached keeps those links; the regex links are not cached,
 * so that pass still runs.
 */
fun findLinks(messageId: Long, text: String): List<LinkSpec> {
    cache.get(messageId)?.let { return it }
    val links = ArrayList<LinkSpec>()
    for (m in URL_PATTERN.findAll(text)) {
        links.add(LinkSpec(m.range.first, m.range.last + 1, m.value, LinkKind.WEB))
    }
    for (m in EMAIL_PATTERN.findAll(text)) {
        if (!links.containsOverlap(m.range)) links.add(LinkSpec(m.range.first, m.range.last + 1, "mailto:${m.value}", LinkKind.EMAIL))
    }
    for (m in PHONE_PATTERN.findAll(text)) {
        if (!links.containsOverlap(m.range)) {
            links.add(LinkSpec(m.range.first, m.range.last + 1, "tel:${m.value.filter { it.isDigit() || it == '+' }}", LinkKind.PHONE))
        }
    }
    return filterPhoneMatches(text, links).sortedWith(KeyComparator(0))
}
