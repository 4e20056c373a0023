/*
 * Two small pieces for a list screen: a close button that animates in and out with its visible
 * flag, and a LazyListScope extension. The extension adds one list item made of a section header,
 * a clickable two-line entry and a bottom gap.
 */
package app.chat.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.R

@Composable
fun FullscreenViewerSlot(
    visible: Boolean,
    onClick: () -> Unit,
) {
    // When visible is false, the button animates out and takes no space.
    AnimatedVisibility(visible = visible) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(48.dp),
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
            )
        }
    }
}

/**
 * Adds exactly one lazy item, in which the whole ListItem row triggers onClick and the 16 dp
 * spacer separates it from what follows.
 */
fun LazyListScope.sectionListItem(
    onClick: () -> Unit,
) {
    item {
        SectionHeader(stringResource(R.string.section_title))
        ListItem(
            headlineContent = { Text(stringResource(R.string.section_item_headline)) },
            modifier = Modifier.clickable { onClick() },
            supportingContent = { Text(stringResource(R.string.section_item_supporting)) },
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
