/*
 * Waits for the first pointer down of a gesture and writes its position, converted from pixels to
 * dp, into a shared MutableState that the caller reads.
 */
package app.ui.conversation

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset

/**
 * The caller supplies the density, which must match the composition that owns the pointer input so
 * the pixel-to-dp conversion is right.
 */
internal class DensityOffsetCollector(
    private val density: Density,
    private val offsetState: MutableState<DpOffset>
) {
    // Stores the position of the first pointer down, converted to dp
    suspend fun AwaitPointerEventScope.collect() {
        // requireUnconsumed = false means the position is still recorded when a child has already
        // consumed the down event.
        val down = awaitFirstDown(requireUnconsumed = false)
        val x = down.position.x
        // The position is in pixels relative to the input node. At density 2.0, a down at (100,
        // 40) px is stored as (50, 20) dp.
        offsetState.value = DpOffset(
            with(density) { x.toDp() },
            with(density) { down.position.y.toDp() }
        )
    }
}
