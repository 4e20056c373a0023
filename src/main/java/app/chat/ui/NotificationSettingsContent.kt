/*
 * Draws one of two settings blocks in a ColumnScope; the constructor used decides which. Kind 0 is
 * a scrolling list with a heading, a none entry and one ColorOptionRow per preset. Kind 1 is a row
 * with read-receipt texts, a text button and an icon button. The sound and onToggleReadReceipts
 * fields are stored untyped and cast back in invoke, so each must match the kind that was set.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.presets
import app.ui.components.ColorOptionRow
import app.ui.conversation.ComposableLambdaCache
import app.ui.conversation.TextButtonLabel

/** Bottom-sheet list of presets ([kind] 0) or a card with a text and an icon button ([kind] 1). */
class NotificationSettingsContent private constructor(
    val kind: Int,
    val sound: Any?,
    val isNtfNote: Boolean,
    val onToggleReadReceipts: Function<*>,
) {
    /**
     * Here sound is the icon button's click action. isNtfNote picks the enabled or disabled text
     * and is passed to the button label.
     */
    constructor(sound: () -> Unit, onToggleReadReceipts: () -> Unit, isNtfNote: Boolean) : this(1, sound, isNtfNote, onToggleReadReceipts)

    /**
     * Here sound is the selected preset id, or null for none. The callback gets the id of the
     * tapped row, or null.
     */
    constructor(sound: String?, isNtfNote: Boolean, onToggleReadReceipts: (String?) -> Unit) : this(0, sound, isNtfNote, onToggleReadReceipts)

    @Composable
    @Suppress("CyclomaticComplexMethod", "UNCHECKED_CAST")
    operator fun invoke(p1: ColumnScope) {
        when (kind) {
            0 -> {
                // These casts hold because the primary constructor is private and kind 0 is set
                // only with a String? and a (String?) -> Unit.
                val selected = sound as String?
                val onSelect = onToggleReadReceipts as (String?) -> Unit
                Column(Modifier.semantics(mergeDescendants = false, properties = J.a_2.d).verticalScroll(rememberScrollState()).padding(bottom = 24.dp)) {
                    Text(stringResource(2131821373), modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp).semantics { X0.v_2.d(this) }, style = MaterialTheme.typography.h)
                    // Entry for "no preset", selected while nothing is chosen.
                    ColorOptionRow(stringResource(2131820790), stringResource(2131820791), MaterialTheme.colorScheme.c, MaterialTheme.colorScheme.r, selected == null, { onSelect(null) })
                    presets.forEach { t ->
                        val c = if (isNtfNote) t.received else t.sent
                        // A row shows as selected when its id equals the current value. If two
                        // presets share an id, both rows show as selected.
                        ColorOptionRow(stringResource(t.labelRes), null, Color(c.primary), Color(c.secondary), selected == t.id, { onSelect(t.id) })
                    }
                }
            }
            else -> {
                Row(Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 4.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the text column take the width that the 48 dp icon button
                    // leaves.
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.send_read_receipts), color = MaterialTheme.colorScheme.i, fontWeight = FontWeight.j, style = MaterialTheme.typography.k)
                        Text(stringResource(if (isNtfNote) R.string.read_receipts_enabled else R.string.read_receipts_disabled), color = MaterialTheme.colorScheme.i, style = MaterialTheme.typography.l)
                        app.render.S2_2.l(onToggleReadReceipts as () -> Unit, content = TextButtonLabel(isNtfNote))
                    }
                    IconButton(sound as () -> Unit, Modifier.size(48.dp), content = ComposableLambdaCache.iconContent)
                }
            }
        }
    }
}
