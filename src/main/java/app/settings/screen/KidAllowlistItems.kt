/*
 * Renders one row of the kid allowlist from a list and view model fixed at construction, picking
 * the entry by index on each call. The row shows the number as headline and the label beneath it,
 * and its trailing delete button asks the view model to remove that entry by its id, so the row
 * disappears once the view model's list changes.
 */
package app.settings.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.message.app.data.local.entity.KidAllowlistEntity
import com.message.app.presentation.viewmodel.KidModeSettingsViewModel

class KidAllowlistItems(
    private val items: List<KidAllowlistEntity>,
    private val viewModel: KidModeSettingsViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie inside items, otherwise this throws; the settings list keeps it in
        // range by using items.size as its count.
        val entry = items[index]
        ListItem(
            headlineContent = {
                Text(
                    text = entry.number,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            },
            supportingContent = {
                Text(
                    text = entry.label,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            },
            trailingContent = {
                IconButton(onClick = { viewModel.removeAllowedNumber(entry.id) }) {
                    Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                }
            },
        )
    }
}
