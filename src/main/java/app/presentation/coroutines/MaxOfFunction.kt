/*
 * Returns the larger of two Number arguments, compared as Long.
 */
package app.presentation.coroutines

internal object MaxOfFunction {
    operator fun invoke(a: Any, b: Any): Long {
        return maxOf(((a as Number).toLong()), ((b as Number).toLong()))
    }
}
