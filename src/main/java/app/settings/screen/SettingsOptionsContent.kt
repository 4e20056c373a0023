/*
 * Renders dialog content. Kinds 0 and 1 list labelled options and report the tapped number through
 * onSelect, while other kinds show an OK button that reports the trimmed text.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.message.app.R

// Dialog content chosen by kind: two lists of selectable numeric options, or a button
// that is enabled once the trimmed text state reaches the minimum length in `selected`.
@Composable
fun SettingsOptionsContent(kind: Int, options: Any, selected: Int, onSelect: (Any) -> Unit) {
    when (kind) {
        0 -> {
            // A delay of 0 gets the immediate label. Any other value fills the plural format,
            // passed once to choose the plural form and once as the number shown, so 5 yields the
            // five-seconds form.
            Column {
                (options as List<Int>).forEach { delay ->
                    val label = if (delay == 0) {
                        stringResource(R.string.delay_immediate)
                    } else {
                        pluralStringResource(
                            R.plurals.delay_seconds_format,
                            delay,
                            delay
                        )
                    }
                    OptionRow(
                        label = label,
                        isSelected = delay == selected,
                        onClick = { onSelect(delay) }
                    )
                }
            }
        }

        1 -> {
            Column {
                (options as List<Int>).forEach { days ->
                    val label = if (days == 0) {
                        // As with delays, 0 means the feature is off and gets its own label
                        // instead of a day count.
                        stringResource(R.string.auto_delete_off)
                    } else {
                        pluralStringResource(
                            R.plurals.auto_delete_days_format,
                            days,
                            days
                        )
                    }
                    OptionRow(
                        label = label,
                        isSelected = days == selected,
                        onClick = { onSelect(days) }
                    )
                }
            }
        }

        else -> {
            // Here options must be the text state and selected is the minimum trimmed length: with
            // selected 3, "  ab " trims to "ab", length 2, so OK stays disabled.
            val safeOptions = options as MutableState<String>
            TextButton(
                onClick = { onSelect(safeOptions.value.trim()) },
                enabled = safeOptions.value.trim().length >= selected,
                content = { Text(stringResource(R.string.ok)) },
            )
        }
    }
}
