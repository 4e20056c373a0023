package app.lexicon

import java.text.Normalizer

internal object TextNormalizer {
    // Common "leetspeak" substitutions used to dodge keyword filters.
    private val confusables: Map<Char, Char> = mapOf(
        '0' to 'o', '1' to 'i', '3' to 'e', '4' to 'a', '5' to 's',
        '7' to 't', '8' to 'b', '@' to 'a', '$' to 's', '!' to 'i'
    )

    // Fancy apostrophes/backticks folded to the plain ASCII quote, so "isn’t"
    // matches "isn't".
    private val quoteChars = setOf('\u2019', '\u2018', '`')

    /**
     * Produce a searchable form. Each character is NFKC-normalized, whitespace
     * becomes a space, quote variants become an apostrophe and the rest is
     * lowercased. With [leet] enabled, common "leetspeak" characters are also
     * mapped to letters. Each output character records the index of the input
     * character it came from, so offsets map straight back.
     */
    fun normalize(text: String, leet: Boolean): NormalizedText {
        val out = StringBuilder(text.length)
        val offsets = ArrayList<Int>(text.length)
        for (i in text.indices) {
            // One input character can expand to several output characters, such as a ligature
            // becoming two letters. Each of them records the same source index.
            val decomposed = Normalizer.normalize(text[i].toString(), Normalizer.Form.NFKC)
            for (ch in decomposed) {
                val c = when {
                    ch.isWhitespace() -> ' '
                    quoteChars.contains(ch) -> '\''
                    else -> ch.lowercaseChar()
                }
                // The leet mapping runs after lowercasing, so "H3LL0" becomes "hello".
                val mapped = if (leet) confusables[c] ?: c else c
                out.append(mapped)
                // Offsets always grows in step with out, so offsets[k] is the input index of
                // output character k.
                offsets.add(i)
            }
        }
        return NormalizedText(out.toString(), offsets.toIntArray())
    }

    /** Collapse runs of three or more of the same character to [maxRun] characters; a run of spaces becomes one space. */
    fun collapseRuns(t: NormalizedText, maxRun: Int): NormalizedText {
        val s = t.text
        val out = StringBuilder(s.length)
        val offsets = ArrayList<Int>(s.length)
        var i = 0
        while (i < s.length) {
            val ch = s[i]
            var j = i
            while (j < s.length && s[j] == ch) j++
            val runLength = j - i
            // With maxRun 2, "soooo" becomes "soo" and "  " becomes " ". A run of two, like "oo",
            // is kept as it is.
            val keep = if (ch == ' ') 1 else if (runLength >= 3) maxRun else runLength
            for (k in 0 until keep) {
                out.append(s[i + k])
                // Offsets index the original input text, not the text passed in.
                offsets.add(t.offsets[i + k])
            }
            i = j
        }
        return NormalizedText(out.toString(), offsets.toIntArray())
    }

    /** De-duplicate while preserving order, so each distinct text is scanned once. */
    fun removeDuplicates(vararg texts: NormalizedText): List<NormalizedText> {
        val seen = HashSet<String>()
        val result = ArrayList<NormalizedText>()
        for (t in texts) {
            // Only the text is compared. The first occurrence is kept, and its offsets win.
            if (seen.add(t.text)) result.add(t)
        }
        return result
    }
}
