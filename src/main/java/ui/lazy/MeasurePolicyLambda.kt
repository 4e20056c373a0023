/*
 * Measures the vertical staggered grid. Each call takes lane slots from a cache that is rebuilt
 * only on new constraints or density, converts content padding to pixels with reverseLayout
 * swapping top and bottom, and bundles everything into a MeasureContext. It then reads the saved
 * scroll position, resolves the first index through the last key, and rebuilds the lane indices
 * and offsets so their length equals the current lane count. Finally StaggeredMeasure.measure runs
 * with the rounded scroll delta, and the result is applied to state before it is returned.
 */
package ui.lazy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import ui.animation.LayoutHelpers
import ui.animation.LayoutMeasureScope
import ui.gestures.ScrollAxis
import ui.layers.LayerContext
import ui.layout.ConstraintMath
import ui.measure.StaggeredMeasure
import ui.placement.AnimatorScope
import ui.scroll.checkScrollableConstraints

class MeasurePolicyLambda(
    val state: StaggeredGridState,
    val slotsCache: SlotsCache,
    val itemProviderLambda: () -> LazyItemProvider,
    val contentPadding: PaddingValues,
    val reverseLayout: Boolean,
    val mainAxisSpacing: Dp,
    val animatorScope: AnimatorScope,
    val layerContext: LayerContext,
) : (LayoutMeasureScope, Constraints) -> GridMeasureResult {

    override fun invoke(scope: LayoutMeasureScope, constraints: Constraints): GridMeasureResult {
        // Reading the trigger makes this measurement observe it.
        state.measureTrigger.value
        checkScrollableConstraints(constraints, ScrollAxis.Vertical)

        // Slots are recalculated only when constraints or density change.
        val slots: GridSlots
        // The cache stores the slots together with the constraints and density they were computed
        // for; the null check covers the first measurement.
        if (slotsCache.slots != null && slotsCache.constraints == constraints && slotsCache.density == scope.measureScope.density) {
            slots = slotsCache.slots!!
        } else {
            slotsCache.constraints = constraints
            slotsCache.density = scope.measureScope.density
            slots = slotsCache.calculation(scope, constraints)
            slotsCache.slots = slots
        }

        val itemProvider = itemProviderLambda()
        val measureScope = scope.measureScope
        // In reverse layout the bottom padding comes before the content, so before and after
        // paddings swap sides.
        val beforeContentPadding = measureScope.roundToPx(
            if (reverseLayout) contentPadding.calculateBottomPadding() else contentPadding.calculateTopPadding()
        )
        val afterContentPadding = measureScope.roundToPx(
            if (reverseLayout) contentPadding.calculateTopPadding() else contentPadding.calculateBottomPadding()
        )
        val startContentPadding = measureScope.roundToPx(contentPadding.calculateStartPadding(measureScope.layoutDirection))
        // Example: maxHeight 1000 with before 16 and after 24 leaves 960 px on the main axis.
        val mainAxisAvailableSize = constraints.maxHeight - beforeContentPadding - afterContentPadding
        val contentOffset = IntOffset(startContentPadding, beforeContentPadding)
        val horizontalPadding = measureScope.roundToPx(
            contentPadding.calculateStartPadding(measureScope.layoutDirection) +
                contentPadding.calculateEndPadding(measureScope.layoutDirection)
        )
        // Unlike the before and after values, this sum does not depend on reverseLayout.
        val verticalPadding = measureScope.roundToPx(
            contentPadding.calculateBottomPadding() + contentPadding.calculateTopPadding()
        )
        val pinnedItems = LayoutHelpers.collectPinnedItems(itemProvider, state.pinnedItems, state.boundsInfo)
        // Only the minimum width and height are adjusted by the paddings; the maximums are copied
        // from constraints unchanged.
        val childConstraints = constraints.copy(
            minWidth = ConstraintMath.offsetWidth(horizontalPadding, constraints),
            minHeight = ConstraintMath.offsetHeight(verticalPadding, constraints),
        )
        val spacingPx = measureScope.roundToPx(mainAxisSpacing)
        val context = MeasureContext(
            state,
            pinnedItems,
            itemProvider,
            slots,
            childConstraints,
            true,
            scope,
            mainAxisAvailableSize,
            contentOffset,
            beforeContentPadding,
            afterContentPadding,
            reverseLayout,
            spacingPx,
            animatorScope,
            layerContext,
        )

        val position = state.scrollPosition
        var indices = position.indices
        val lastKey = position.lastKey
        // Resolves the first index through lastKey, starting from the first saved lane index, or
        // from 0 when no index is saved.
        val firstIndex = LayoutHelpers.findIndexByKey(indices.firstOrNull() ?: 0, itemProvider, lastKey)
        // When the resolved index is not among the saved lane indices, the nearest range and lane
        // indices are rebuilt from it and written back, together with the new first index.
        if (!indices.contains(firstIndex)) {
            position.nearestRange.update(firstIndex)
            // withoutReadObservation keeps state read while filling from subscribing this
            // measurement.
            indices = Snapshot.withoutReadObservation {
                position.fillIndices(firstIndex, indices.size)
            }
            position.indices = indices
            position.firstIndexState.intValue = ScrollPosition.firstIndexOf(indices)
        }

        var offsets = position.offsets
        val laneCount = context.laneCount
        if (indices.size != laneCount) {
            val laneInfo = context.laneInfo
            laneInfo.reset()
            val fixedIndices = IntArray(laneCount)
            for (lane in 0 until laneCount) {
                // A lane keeps its saved index unless that index is missing or -1. Lane 0 then
                // starts at 0, and any other lane starts one past what maxInRange returns over the
                // range from 0 to this lane, packed into a Long with the start in the high 32 bits
                // and the end in the low 32 bits.
                val index = if (lane < indices.size && indices[lane] != -1) {
                    indices[lane]
                } else if (lane == 0) {
                    0
                } else {
                    StaggeredMeasure.maxInRange(fixedIndices, (0L shl 32) or (lane.toLong() and 0xffffffffL)) + 1
                }
                fixedIndices[lane] = index
                // laneInfo was reset above, so it ends up holding only the starting index chosen
                // for each lane.
                laneInfo.set(index, lane)
            }
            indices = fixedIndices
        }
        if (offsets.size != laneCount) {
            // Lanes without a saved offset reuse the previous lane's offset.
            val fixedOffsets = IntArray(laneCount)
            for (lane in 0 until laneCount) {
                // Example: saved offsets [12] with three lanes give [12, 12, 12], and no saved
                // offsets give [0, 0, 0].
                fixedOffsets[lane] = if (lane < offsets.size) offsets[lane] else if (lane == 0) 0 else fixedOffsets[lane - 1]
            }
            offsets = fixedOffsets
        }

        // Math.round on the float delta rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
        val result = StaggeredMeasure.measure(context, Math.round(state.scrollDelta), indices, offsets, true)
        state.applyMeasureResult(result, false)
        return result
    }
}
