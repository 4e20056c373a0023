/*
 * Draws the circular colour swatch for the accent option at the given index, and tapping it
 * reports that option through onSelect. The option whose colour matches selectedId gets a
 * primary-coloured ring and a check mark tinted with its checkColor.
 */
package app.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

class CheckableItemContent(
    private val items: List<AccentOption>,
    private val selectedId: Long,
    private val onSelect: (AccentOption) -> Unit
) {
    @Composable
    operator fun invoke(scope: E.k, index: Int) {
        val option = items[index]
        // The selection is identified by the option's colour value
        val isSelected = selectedId == option.color
        // The label is resolved here because stringResource is composable and cannot be called
        // inside the semantics block; it becomes the swatch's accessibility description.
        val it = stringResource(option.labelRes)
        // Modifier order matters here. The first clip makes the 48dp touch target and its ripple
        // circular before selectable. The 2dp padding then shrinks the painted swatch to 44dp, and
        // the second clip turns the rectangular background into a circle of that size.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .selectable(selected = isSelected, role = Role.Button, onClick = { onSelect(option) })
                .semantics { contentDescription = it }
                .padding(2.dp)
                .clip(CircleShape)
                .background(color = Color(option.color), shape = RectangleShape)
                .then(
                    if (isSelected) {
                        Modifier.border(width = 3.dp, color = MaterialTheme.colorScheme.primary, shape = CircleShape)
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Only the selected swatch shows the 20dp check; the icon's description is null
            // because the Box semantics already carry the label.
            if (isSelected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color(option.checkColor)
                )
            }
        }
    }
}
