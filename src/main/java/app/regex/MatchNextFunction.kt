/*
 * Wraps RegexMatchResult.next as a one-argument function object, so code stepping through
 * successive matches can pass NEXT instead of a lambda.
 */
package app.regex

class MatchNextFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.j_2(arity, owner, name, signature, flags),
    (RegexMatchResult) -> RegexMatchResult? {
    companion object {
        @JvmField
        val NEXT = MatchNextFunction(1, RegexMatchResult::class.java, "next", "next()Lkotlin/text/MatchResult;", 0)
    }
    override fun invoke(p0: RegexMatchResult): RegexMatchResult? = p0.next()
}
