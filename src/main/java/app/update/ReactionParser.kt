package app.update

import app.reactions.ReactionText

/** A tapback read from a message text: [emoji] added to (or, [isRemoval], taken from) the message whose body is [targetBody]. */
data class ReactionEvent(val targetBody: String, val emoji: String, val allowFuzzy: Boolean, val isRemoval: Boolean)

/**
 * Reads the tapback wording of [ReactionText] ("Loved “hi”", "Removed a heart from “hi”",
 * "Reacted 😀 to “hi”", "Removed 😀 from “hi”"); null for any other text. A quote cut with "…"
 * names its target by the part before the ellipsis.
 */
object ReactionParser {
    private val quoted = Regex("^(.+?) \u201c(.*)\u201d$", RegexOption.DOT_MATCHES_ALL)

    fun parse(body: String): ReactionEvent? {
        val match = quoted.find(body.trim()) ?: return null
        val (head, quote) = match.destructured
        val fuzzy = quote.endsWith("\u2026")
        val target = if (fuzzy) quote.dropLast(1) else quote
        if (target.isBlank()) return null
        ReactionText.verbs[head]?.let { return ReactionEvent(target, it, fuzzy, false) }
        if (head.startsWith("Reacted ") && head.endsWith(" to")) {
            return ReactionEvent(target, head.removePrefix("Reacted ").removeSuffix(" to"), fuzzy, false)
        }
        if (head.startsWith("Removed ") && head.endsWith(" from")) {
            val name = head.removePrefix("Removed ").removeSuffix(" from")
            return ReactionEvent(target, ReactionText.removalNames[name] ?: name, fuzzy, true)
        }
        return null
    }
}
