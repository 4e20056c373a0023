/*
 * Holds one successful find over input and builds the following match on demand. Each next call
 * runs a fresh Matcher from just past the current match, so earlier results keep their own state.
 */
package app.regex

import java.util.regex.Matcher

class RegexMatchResult(val matcher: Matcher, val input: CharSequence) {
    @JvmField
    var groups: MatchGroups? = null
    val groupCollection: MatchGroupCollection = MatchGroupCollection(this, 0)

    fun groups(): List<*> {
        // Built on first call, then reused.
        if (this.groups == null) this.groups = MatchGroups(this)
        return this.groups!!
    }

    fun range(): P3.g_2 = x4.d_2.z0(matcher.start(), matcher.end())

    fun matchedValue(): String = matcher.group()

    fun next(): RegexMatchResult? {
        var start = matcher.end()
        // An empty match moves on by one so the next search does not stay in place.
        if (matcher.end() == matcher.start()) start++
        if (start > input.length) return null
        val pattern = matcher.pattern()
        val inputStr = input
        val newMatcher = pattern.matcher(inputStr)
        // find(start) resets the new matcher and searches from start, so after an empty match at 3
        // the search begins at 4.
        return if (newMatcher.find(start)) RegexMatchResult(newMatcher, inputStr) else null
    }
}
