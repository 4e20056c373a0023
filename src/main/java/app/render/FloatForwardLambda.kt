/*
 * Stores a box's size, alpha, brush and content, and forwards them all to ComposeUtils.renderBox
 * when invoked as a composable function.
 */
package app.render

import collections2.ComposableLambda
import compose.ChangedFlags
import compose.Composer

internal class FloatForwardLambda(
    val content: Function2<Composer, Int, Unit>,
    val width: Long,
    val height: Long,
    val alpha: Float,
    val brush: ComposableLambda,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags with bit 0 set go through
        // ChangedFlags.update.
        ComposeUtils.renderBox(content, width, height, alpha, brush, composer, ChangedFlags.update(flags or 1))
    }
}
