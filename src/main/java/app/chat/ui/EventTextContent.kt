/*
 * Renders one row of a message event list in one of three forms chosen by kind: a date header, a
 * starred or unstarred notice, or a sender label. Each form reads only the Message fields it
 * needs, and the row is drawn by invoking the object inside composition.
 */
package app.chat.ui

import app.R
import app.messages.Message
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class EventTextContent(val kind: Int, val event: Message) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // The timestamp is read as epoch milliseconds in the device's default zone, so the
                // header follows the phone's local calendar day.
                val date = Instant.ofEpochMilli(event.timestamp)
                    .atZone(ZoneId.systemDefault()).toLocalDate()
                val today = LocalDate.now()
                val label = when {
                    date == today -> stringResource(R.string.event_date_today)
                    date == today.minusDays(1L) -> stringResource(
                        R.string.event_date_yesterday
                    )

                    // This covers the five days before yesterday and any future date, which show
                    // the full weekday name; with today a Friday, last Monday reads as Monday,
                    // while a day ten days back falls through to the month, day and year pattern.
                    date.isAfter(today.minusDays(7L)) ->
                        date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())

                    else -> date.format(DateTimeFormatter.ofPattern("MMM d, yyyy"))
                }
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .semantics { heading() },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }

            1 -> {
                Text(
                    text = if (event.isStarred) {
                        stringResource(R.string.event_message_starred)
                    } else {
                        stringResource(R.string.event_message_unstarred)
                    },
                )
            }

            else -> {
                // The raw address is shown when no sender name is known.
                Text(text = event.senderName ?: event.address)
            }
        }
    }
}
