/*
 * Builds a row that shows a start timestamp and an end timestamp side by side.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.TimestampText

/**
 * Start comes first, then a 6 dp gap, then end.
 */
internal fun TimestampRowContent(startMillis: Long, endMillis: Long): @Composable () -> Unit = {
    Row { TimestampText(startMillis); Spacer(modifier = Modifier.width(6.dp)); TimestampText(endMillis) }
}
