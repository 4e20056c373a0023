/*
 * Shows pending scheduled messages as a list of rows, each showing when it will be sent and the
 * first line of its body. ScheduledMessageList turns every entity into a ScheduledMessageItem and
 * binds the entity into that row's three callbacks, so the row itself never needs to know which
 * message it is. Each row keeps its own open/closed menu flag. Tapping the row or its trailing
 * button opens the same menu, and each menu action closes the menu before calling its callback.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.message.app.data.local.entity.ScheduledMessageEntity
import app.ui.compose.rememberHapticFeedback

/** Single scheduled message row: time, body and an overflow menu with its actions. */
@Composable
fun ScheduledMessageItem(
    entity: ScheduledMessageEntity,
    onSendNow: () -> Unit,
    onEditTime: () -> Unit,
    onCancel: () -> Unit
) {
    // Held per row, so opening one row's menu leaves the others closed.
    var showOverflow by remember { mutableStateOf(false) }
    val haptic = rememberHapticFeedback()
    val context = LocalContext.current
    // Formatted once per scheduled time
    val timeText = remember(entity.scheduledTime) {
        // The current time is read only when scheduledTime changes, so the label is not recomputed
        // as time passes while the row stays on screen.
        formatSnoozeTime(context, entity.scheduledTime, System.currentTimeMillis())
    }
    // The Box is the menu's parent, which places the dropdown at this row rather than elsewhere on
    // screen.
    Box(modifier = Modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    haptic.tick()
                    // A tap anywhere on the row opens the menu, the same as the trailing button.
                    showOverflow = true
                }.padding(start = 16.dp, end = 4.dp, top = 6.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Outlined.Schedule,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.tertiary
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The weight gives the text column all leftover width, which keeps the overflow button
            // at the end and lets the body ellipsize instead of pushing the button out.
            Column(modifier = Modifier.weight(1f, fill = true)) {
                Text(
                    text = timeText,
                    color = MaterialTheme.colorScheme.tertiary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium
                )
                // Only one line of the body is shown, so long or multi-line messages are cut with
                // an ellipsis.
                Text(
                    text = entity.body,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            IconButton(
                onClick = {
                    haptic.tick()
                    showOverflow = true
                }
            ) {
                Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
            }
        }
        // Dismissing by tapping outside only clears the flag and calls no callback.
        DropdownMenu(
            expanded = showOverflow,
            onDismissRequest = { showOverflow = false }
        ) {
            // The menu is closed before the callback runs, so it is already closed when the caller
            // acts on the message.
            DropdownMenuItem(
                text = { Text("Send now") },
                onClick = {
                    showOverflow = false
                    onSendNow()
                }
            )
            DropdownMenuItem(
                text = { Text("Edit time") },
                onClick = {
                    showOverflow = false
                    onEditTime()
                }
            )
            DropdownMenuItem(
                text = { Text("Cancel") },
                onClick = {
                    showOverflow = false
                    onCancel()
                }
            )
        }
    }
}

/** List of scheduled messages: Send now / Edit time / Cancel. */
@Composable
fun ScheduledMessageList(
    scheduled: List<ScheduledMessageEntity>,
    onSendNow: (ScheduledMessageEntity) -> Unit,
    onEditTime: (ScheduledMessageEntity) -> Unit,
    onCancel: (ScheduledMessageEntity) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        tonalElevation = 2.dp,
        content = {
            LazyColumn {
                // No key is given, so rows are matched by position: if the list changes while a
                // menu is open, the open flag stays with that index, not with the message.
                items(
                    count = scheduled.size
                ) { index ->
                    val item = scheduled[index]
                    // Each lambda captures this row's entity, so a menu choice reports the exact
                    // message, e.g. choosing Cancel on row 2 calls onCancel(scheduled[2]).
                    ScheduledMessageItem(
                        entity = item,
                        onSendNow = { onSendNow(item) },
                        onEditTime = { onEditTime(item) },
                        onCancel = { onCancel(item) }
                    )
                }
            }
        }
    )
}
