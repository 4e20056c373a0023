/*
 * Builds a column of title and subtitle rows describing a message: its type, time, optional
 * status, optional note and address. The expanded flag switches the time and address labels and
 * turns on the status row.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.messages.Message
import com.message.app.domain.model.DeliveryStatus as MessageStatus
import com.message.app.R
import app.update.RelativeTimeFormatter
import java.util.Date

internal fun ItemDetailsContent(
        item: Message,
        expanded: Boolean,
        note: String?): @Composable () -> Unit = {
    Column {
        TitleWithSubtitle(stringResource(R.string.message_details_sender), stringResource(if (item.isMms) R.string.message_details_type_mms else R.string.message_details_type_sms))
        // The same timestamp is labelled received when expanded and sent otherwise.
        TitleWithSubtitle(stringResource(if (expanded) R.string.message_details_received else R.string.message_details_sent), RelativeTimeFormatter.dateTimeFormat.get()!!.format(Date(item.timestamp)))
        if (expanded) {
            item.status.let { status -> if (status != MessageStatus.NONE) {
                // The label is chosen by the status's ordinal, so ordinals 1, 2 and 3 give
                // pending, sent and failed, and any other gives none; reordering the enum changes
                // the text.
                TitleWithSubtitle(stringResource(R.string.message_details_status), stringResource(when (status.ordinal) { 1 -> R.string.status_pending; 2 -> R.string.status_sent; 3 -> R.string.status_failed; else -> R.string.status_none })) } }
        }
        // The note row appears only for a non-null note.
        note?.let { text -> TitleWithSubtitle(stringResource(R.string.message_details_note), text) }
        TitleWithSubtitle(stringResource(if (expanded) R.string.message_details_to else R.string.message_details_from), item.address)
    }
}
