/*
 * A single radio choice for options dialogs. The caller owns the selection: it passes isSelected
 * and must record the pick in onClick for the row to change.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** One choice of an options dialog: its radio button and label; a tap picks it. */
@Composable
fun OptionRow(label: String, isSelected: Boolean, onClick: () -> Unit) {
    // The padding comes after selectable, so the padded area is part of the tap target.
    Row(
        modifier = Modifier.fillMaxWidth()
            .selectable(selected = isSelected, role = Role.RadioButton, onClick = onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null onClick leaves the radio as an indicator only. The row's selectable is the sole
        // click target, and accessibility sees one radio button.
        RadioButton(selected = isSelected, onClick = null)
        Text(text = label, modifier = Modifier.padding(start = 12.dp))
    }
}
