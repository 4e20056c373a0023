/*
 * Lays out one scheduled message as a card, with its details in a column on the left and, for
 * status 0, a delete-style icon button on the right. The caller supplies the date formatter, the
 * status text and its colour, so the card only decides when the extra note and the button appear,
 * both keyed on the same status check. The address goes through formatAddress in both the
 * recipient line and the button's accessibility label.
 */
package app.settings.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import android.telephony.PhoneNumberUtils
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.message.app.R
import com.message.app.data.local.entity.ScheduledMessageEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Card for one scheduled message: recipient, body, scheduled time and status text;
// while the status is 0 it also shows a note and an icon button.
@Composable
fun ScheduledMessageCard(
    scheduledMessage: ScheduledMessageEntity,
    onDismiss: () -> Unit,
    dateFormat: SimpleDateFormat,
    text: String,
    textColor: Color,
) {
        Card {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the text column all the width the button leaves, so long text
                // wraps or ellipsizes instead of pushing the button off the card.
                Column(
                    Modifier.weight(1f),
                ) {
                    Text(
                        text = stringResource(
                            R.string.scheduled_to_address,
                            ScheduledMessageEntity.formatAddress(scheduledMessage.address)
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                    // The body is capped at three lines with an ellipsis, so one long message
                    // can't make a card much taller than the rest.
                    Text(
                        text = scheduledMessage.body,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    Spacer(modifier = Modifier.height(4.dp))
                    // scheduledTime is passed to Date as milliseconds since the epoch; the pattern
                    // and locale come from the caller's formatter.
                    Text(
                        text = dateFormat.format(Date(scheduledMessage.scheduledTime)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )

                    Spacer(modifier = Modifier.height(2.dp))
                    // The status line shows whatever text and colour the caller picked; nothing
                    // here derives them from the entity.
                    Text(
                        text = text,
                        color = textColor,
                        style = MaterialTheme.typography.labelSmall
                    )

                    if (scheduledMessage.status == 0) {
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = stringResource(R.string.scheduled_queued_resend_failed),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }

                // Must match the status check above: the note and the dismiss button appear
                // together, and other statuses show neither.
                if (scheduledMessage.status == 0) {
                    // A tap only calls onDismiss; any removal or state change is up to the caller.
                    IconButton(onClick = onDismiss) {
                        // DeleteMessageContent's icon: Delete in the scheme's error colour.
                        Icon(
                            Icons.Default.Delete,
                            stringResource(R.string.cd_delete_message_from, ScheduledMessageEntity.formatAddress(scheduledMessage.address)),
                            tint = MaterialTheme.colorScheme.error,
                        )
                    }
                }
            }
        }
}

/** The address as the device formats phone numbers for the current country; other text unchanged. */
private fun ScheduledMessageEntity.Companion.formatAddress(address: String): String =
    PhoneNumberUtils.formatNumber(address, Locale.getDefault().country) ?: address
