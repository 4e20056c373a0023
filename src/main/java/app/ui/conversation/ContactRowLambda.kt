/*
 * Draws one item of a row by index, in one of two modes chosen by the constructor. Mode 0 draws a
 * FilterChip for a DisplayOption. Mode 1 draws a 64 dp colour swatch for a ColorPalette. The
 * selected and flag fields mean different things in each mode: the selected option and the enabled
 * switch for chips, the selected palette id and the dark-theme switch for swatches. Both modes
 * report the tapped item through onSelect.
 */
package app.ui.conversation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.palette.ColorPalette
import app.ui.state.DisplayOption

internal class ContactRowLambda private constructor(
    private val kind: Int,
    private val items: List<Any>,
    private val selected: Any?,
    private val flag: Boolean,
    private val onSelect: (Any) -> Unit
) {

    /**
     * Swatch mode (kind 1). Items must be ColorPalette values, because renderRow casts each one.
     */
    constructor(
        items: List<Any>,
        selectedId: String,
        isDark: Boolean,
        onSelect: (Any) -> Unit
    ) : this(1, items, selectedId, isDark, onSelect)

    /**
     * Chip mode (kind 0). Items must be DisplayOption values, and flag controls whether the chips
     * are enabled.
     */
    constructor(
        items: List<Any>,
        selectedOption: DisplayOption,
        onSelect: (Any) -> Unit,
        enabled: Boolean
    ) : this(0, items, selectedOption, enabled, onSelect)

    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // Only the two public constructors set kind, so it is either 0 or 1, and anything other
        // than 0 draws a swatch.
        when (kind) {
            0 -> renderAction(index)
            else -> renderRow(index)
        }
    }

    @Composable
    private fun renderAction(index: Int) {
        val option = items[index] as DisplayOption
        // This uses identity (===), so the selected option must be the very same instance as the
        // list entry. An equal but separate object would not show as selected.
        val isSelected = option === selected as DisplayOption

        FilterChip(
            selected = isSelected,
            onClick = { onSelect(option) },
            label = { OptionLabel(option) },
            enabled = flag
        )
    }

    @Composable
    private fun renderRow(index: Int) {
        val palette = items[index] as ColorPalette
        // Swatches are matched by id string, unlike chips, which are matched by instance.
        val isSelected = selected as String == palette.id
        val name = stringResource(palette.nameRes)

        // In swatch mode, flag means dark theme and picks the palette's dark colour list.
        val colors = if (flag) {
            palette.darkColors
        } else {
            palette.lightColors
        }

        // Two or more colours give a diagonal gradient, and one colour gives a flat fill. An empty
        // colour list makes first() throw.
        val bgModifier = if (colors.size > 1) {
            Modifier.background(
                Brush.linearGradient(
                    colors = colors.map { Color(it) }
                )
            )
        } else {
            Modifier.background(Color(colors.first()), RectangleShape)
        }

        // clip comes before selectable and background, so both the click ripple and the fill take
        // the 10 dp rounded shape. The border is drawn last, on top. A selected swatch gets a 3 dp
        // primary border instead of a 1 dp outline.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(10.dp))
                .selectable(
                    selected = isSelected,
                    role = Role.Button,
                    onClick = { onSelect(palette) }
                )
                .semantics(mergeDescendants = false) { contentDescription = name }
                .then(bgModifier)
                .then(
                    if (isSelected) {
                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(10.dp))
                    } else {
                        Modifier.border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(10.dp))
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The check mark appears only on the selected swatch. Its tint depends only on the
            // first colour: a white first colour has luminance 1.0, which is above 0.5, so the
            // mark is dark.
            if (isSelected) {
                // Dark check mark on light swatches, white on dark ones
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (Color(colors.first()).luminance() > 0.5f) Color(0xFF1C1B1F) else Color(0xFFFFFFFF)
                )
            }
        }
    }
}
