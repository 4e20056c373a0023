/*
 * Presents the groups of a regex match as a read-only collection when kind is 0, with group 0
 * being the whole match. Other kinds hand size, membership and iteration to the wrapped source.
 * Iteration for kind 0 maps each index through SwitchFunction kind 0, which calls matchGroup.
 */
package app.regex

class MatchGroupCollection(@JvmField val source: Any, @JvmField val kind: Int) : AbstractCollection<Any?>() {
    /**
     * Two capturing groups give groupCount 2 and size 3.
     */
    override val size: Int get() = when (kind) { 0 -> (source as RegexMatchResult).matcher.groupCount() + 1; else -> (source as k0.c_2).e }

    fun matchGroup(index: Int): MatchGroup? {
        val s = source as RegexMatchResult
        val matcher = s.matcher
        val range = x4.d_2.z0(matcher.start(index), matcher.end(index))
        // Matcher reports -1 for a group that took no part in the match, which yields null here.
        if (range.d < 0) return null
        val group = s.matcher.group(index)
        return MatchGroup(group, range)
    }

    override fun contains(element: Any?): Boolean = when (kind) { 0 -> if (element != null && element !is MatchGroup) false else super.contains(element); else -> (source as k0.c_2).containsValue(element) }

    override fun isEmpty(): Boolean = when (kind) { 0 -> false; else -> super.isEmpty() }

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> R3.r_2(R3.l_2.c0(w3.l_2.L(P3.g_2(0, size - 1, 1)), SwitchFunction(this, 0)))
        else -> { val s = source as k0.c_2; val m = arrayOfNulls<k0.l_2>(8); for (i in m.indices) { m[i] = k0.m_2(2) }; k0.j_2(s.d, m) }
    }
}
