/*
 * Wraps the event chip list in a rounded, slightly raised surface so it can be shown as the
 * content of an animated visibility block. The constructor captures every value the chip list
 * needs, and invoking the object draws the surface and passes those values on unchanged to
 * SelectableChipsContent.
 */
package app.chat.ui

import app.gif.HapticFeedback
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class AnimatedEventListContent(
    val events: List<EventDisplay>,
    val listState: MutableState<Boolean>,
    val haptic: HapticFeedback,
    val showDivider: Boolean,
    val onSelect: (EventDisplay) -> Unit,
    val selectionState: MutableState<InputSelectionState>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Surface(
            modifier = Modifier.padding(top = 2.dp),
            shape = RoundedCornerShape(12),
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
        ) {
            SelectableChipsContent(events, listState, haptic, showDivider, onSelect, selectionState)
        }
    }
}
