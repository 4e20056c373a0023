/*
 * Wraps DensityOffsetCollector as a suspend function for a pointer-input block. For every gesture,
 * it writes the first touch-down position, in dp, into the shared offset state.
 */
package app.ui.conversation

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset

internal class CollectOffsetsSuspend(
    private val density: Density,
    private val offsetState: MutableState<DpOffset>
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        // One collector is built per invocation and reused for every gesture, since it holds no
        // per-gesture state.
        val collector = DensityOffsetCollector(density, offsetState)
        scope.awaitEachGesture {
            with(collector) { collect() }
        }
    }
}
