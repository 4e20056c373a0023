/*
 * Adds value to acc, then multiplies, with Int overflow wrapping silently; combine(3, 1, 31) gives
 * (1 + 3) * 31 = 124.
 */
package util

/** The hash step of decompiled data classes (app/chat/ui/SegmentData): (acc + value) * multiplier. */
object IntMath {
    @JvmStatic
    fun combine(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier
}
