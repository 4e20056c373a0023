/*
 * Builds a row of clickable text chips, one per item, each keyed by its text so that its
 * remembered state follows the item when the list changes. Each chip owns an alpha animation,
 * which clearSelectionJob drives once when the chip appears.
 */
package app.chat.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.gif.SelectionHandler

internal fun SelectableChipsContent(items: List<String>, selectedState: MutableState<String?>, onSelect: SelectionHandler, dismissible: Boolean, onDismiss: (String) -> Unit, filterState: MutableState<Set<String>>): @Composable () -> Unit = {
    Row(Modifier.animateContentSize().padding(horizontal = 6.dp, vertical = 2.dp)) {
        items.forEach { item -> key(item) {
            // Computed once per key, so later filter changes do not update it; a filtered-out item
            // makes clearSelectionJob return at once.
            val visible = remember { !filterState.value.contains(item) }
            val anim = remember { Animatable(1f) }
            // Runs once when the chip enters composition, not on later recompositions.
            LaunchedEffect(Unit) { clearSelectionJob(visible, item, onSelect, dismissible, anim, selectedState) }
            val style = MaterialTheme.typography.labelMedium.copy(fontSize = 18.sp, lineHeight = 24.sp)
            // A tap clears the handler and reports the item, but leaves selectedState unchanged.
            val onClick = { onSelect.clear(); onDismiss(item) }
            Text(item, Modifier.graphicsLayer { alpha = anim.value }.clickable(onClick = onClick).padding(horizontal = 2.dp), style = style)
        } }
    }
}
