/*
 * Holds a label's timing values, start and end callbacks and styling, and hands them to
 * ComposeUtils.renderLabel whenever it is invoked as a composable function.
 */
package app.render

import ui.Modifier
import compose.ChangedFlags
import compose.Composer
import units.Density

internal class RenderLambda(
    private val timeoutMillis: Long?,
    private val startMillis: Long,
    private val onStart: (Any?) -> Unit,
    private val onEnd: (Any?) -> Unit,
    private val colors: Modifier,
    private val shape: Density,
    private val textStyle: TextStyle,
    private val padding: Padding,
    private val border: Border,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A null timeoutMillis is passed through as is; only the stored flags, with bit 0 set,
        // reach ChangedFlags.update.
        ComposeUtils.renderLabel(timeoutMillis, startMillis, onStart, onEnd, colors, shape, textStyle, padding, border, composer, ChangedFlags.update(flags or 1))
    }
}
