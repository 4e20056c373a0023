package app.update

import java.net.URI

/**
 * Regex-based extraction of preview data from raw HTML; no DOM is built.
 */
object LinkPreviewParser {
    /** Matches absolute http(s) URLs ending in a word character, slash or equals sign. */
    val URL_PATTERN = Regex(
        "https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+[\\w/=]",
        RegexOption.IGNORE_CASE
    )

    /** Matches a whole <meta> tag. */
    private val META_TAG_PATTERN = Regex(
        "<meta\\s[^>]*>",
        RegexOption.IGNORE_CASE
    )

    /**
     * Matches a single HTML attribute within a tag, supporting both double and single quotes.
     * Group 1 captures the attribute key; the value is in group 2 (double-quoted) or
     * group 3 (single-quoted), depending on which quoting style was used. The key
     * may contain letters, digits, colons, underscores and hyphens after the first letter.
     */
    private val ATTRIBUTE_PATTERN = Regex(
        "([a-zA-Z][a-zA-Z0-9:_-]*)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')"
    )

    /**
     * Matches the contents of the HTML <title> element as a fallback title
     * source when no Open Graph or Twitter Card title is present.
     */
    private val TITLE_PATTERN = Regex(
                "<title[^>]*>(.*?)</title>",
                setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
    )

    /**
     * Common named HTML entities. Not a full HTML entity table.
     */
    private val HTML_ENTITIES = mapOf(
        "amp" to "&",
        "lt" to "<",
        "gt" to ">",
        "quot" to "\"",
        "apos" to "'",
        "nbsp" to "\u00A0",
        "ndash" to "\u2013",
        "mdash" to "\u2014",
        "lsquo" to "\u2018",
        "rsquo" to "\u2019",
        "ldquo" to "\u201C",
        "rdquo" to "\u201D",
        "hellip" to "\u2026",
        "copy" to "\u00A9",
        "reg" to "\u00AE",
        "trade" to "\u2122",
        "bull" to "\u2022",
        "middot" to "\u00B7",
        "deg" to "\u00B0",
        "euro" to "\u20AC"
    )

    /**
     * Matches a single HTML entity token (named like &amp; or numeric like &#38;
     * or &#x26;) for decoding to its literal character.
     */
    private val ENTITY_PATTERN = Regex("&(#[xX]?[0-9a-fA-F]+|[a-zA-Z]+);")


    /**
     * Returns the first non-null, non-blank value, so argument order sets priority.
     */
    private fun firstNonBlank(vararg values: String?): String? {
        for (value in values) {
            if (!value.isNullOrBlank()) return value
        }
        return null
    }

    /** Decodes HTML entities when the value contains any, then trims it. */
    private fun decodeAndSanitize(value: String): String {
        // The entity regex only runs when an '&' is present.
        val decoded = if (value.contains('&')) {
            value.let { text ->
                ENTITY_PATTERN.replace(text) { mr ->
                    val body = mr.groupValues[1]
                    if (body.startsWith("#")) {
                        // "&#x26;" parses 26 as hex to 38 and "&#38;" parses as decimal; both give
                        // "&". Hex digits in the decimal form, like "&#1a;", fail to parse.
                        val codePoint = if (body.length > 1 && (body[1] == 'x' || body[1] == 'X'))
                            body.substring(2).toIntOrNull(16) else body.substring(1).toIntOrNull()
                        // Unparseable or out-of-range code points keep the original entity text.
                        if (codePoint != null && Character.isValidCodePoint(codePoint))
                            String(Character.toChars(codePoint)) else mr.value
                    } else {
                        // Lookup is case-sensitive, so "&AMP;" and unlisted names stay as written.
                        HTML_ENTITIES[body] ?: mr.value
                    }
                }
            }
        } else {
            value
        }
        return decoded.trim()
    }

    /**
     * Extracts title, description, image URL and site name, preferring Open Graph
     * over Twitter Card tags and falling back to <title> and the page host.
     * Returns null when the page has no title at all.
     */
    internal fun parse(html: String, pageUrl: String): ParsedPreview? {
        // Collect meta tag content keyed by the lower-cased, trimmed `property`
        // or `name` attribute; values are entity-decoded and trimmed.
        val meta = linkedMapOf<String, String>()
        for (tag in META_TAG_PATTERN.findAll(html)) {
            var key: String? = null
            var content: String? = null
            for (attr in ATTRIBUTE_PATTERN.findAll(tag.value)) {
                val attrName = attr.groupValues[1].lowercase()
                // An unmatched group is "", so a single-quoted value is taken from group 3.
                val value = attr.groupValues[2].ifEmpty { attr.groupValues[3] }
                // When a tag has both property and name, the later attribute sets the key.
                when (attrName) {
                    "property", "name" -> key = value.lowercase().trim()
                    "content" -> content = value
                }
            }
            // Tags lacking a key or content are skipped.
            val metaKey = key ?: continue
            val metaContent = content ?: continue
            val cleaned = decodeAndSanitize(metaContent)
            // The first non-blank value for a key wins. A blank one is not stored, so a later
            // duplicate can still fill that key.
            if (cleaned.isNotBlank()) meta.putIfAbsent(metaKey, cleaned)
        }

        // Title priority is og:title, then twitter:title, then the first <title> element. A page
        // with none of these gives no preview.
        val rawTitle = firstNonBlank(meta["og:title"], meta["twitter:title"])
            ?: TITLE_PATTERN.find(html)?.groupValues?.get(1)?.let(::decodeAndSanitize)
            ?.takeIf { it.isNotBlank() }
            ?: return null
        return ParsedPreview(
            title = rawTitle,
            description = firstNonBlank(meta["og:description"], meta["twitter:description"], meta["description"]),
            imageUrl = firstNonBlank(meta["og:image"], meta["twitter:image"])?.let { raw ->
                try {
                    // Protocol-relative URLs take the page's scheme; other relative
                    // URLs are resolved against the page URL.
                    val trimmed = raw.trim()
                    val safeRaw = if (
                        trimmed.startsWith("http://", ignoreCase = true) ||
                        trimmed.startsWith("https://", ignoreCase = true)
                    ) {
                        trimmed
                    } else if (trimmed.startsWith("//")) {
                        val scheme = URI(pageUrl).scheme ?: "https"
                        "$scheme:$trimmed"
                    } else {
                        URI(pageUrl).resolve(trimmed).toString()
                    }
                    // Results that are not http(s), such as data: URLs, are dropped. A malformed
                    // URI also gives null through the catch.
                    safeRaw.takeIf {
                        it.startsWith("http://", ignoreCase = true) ||
                        it.startsWith("https://", ignoreCase = true)
                    }
                } catch (e: Exception) { null }
            },
            siteName = firstNonBlank(meta["og:site_name"]) ?: try {
                URI(pageUrl).host?.removePrefix("www.")?.takeIf { it.isNotBlank() }
            } catch (e: Exception) { null }
        )
    }
}
