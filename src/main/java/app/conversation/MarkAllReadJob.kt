/*
 * Marks unread SMS and MMS in the system provider as read, outside quarantined threads. Those
 * thread ids come from a Room transaction that first applies the quarantine flags, and they are
 * appended to each update's selection as a NOT IN clause.
 */
package app.conversation

import android.content.ContentValues
import android.provider.Telephony
import android.util.Log
import androidx.room.withTransaction

/**
 * Mark all conversations as read in the system provider, skipping quarantined threads.
 */
suspend fun MarkAllReadJob(repository: ConversationRepository) {
    val context = repository.context
    val quarantinedThreadIds = repository.database.withTransaction {
        GetQuarantinedThreadIdsJob(repository)
    }
    // With no quarantined ids the suffix is empty, so every unread row matches; ids 3 and 7 give "
    // AND thread_id NOT IN (3,7)".
    val exclude = if (quarantinedThreadIds.isEmpty()) {
        ""
    } else {
        " AND thread_id NOT IN (${quarantinedThreadIds.joinToString(",")})"
    }
    try {
        val readValues = ContentValues().apply { put(Telephony.TextBasedSmsColumns.READ, 1) }
        context.contentResolver.update(
            Telephony.Sms.CONTENT_URI,
            readValues,
            "${Telephony.TextBasedSmsColumns.READ} = 0$exclude",
            null,
        )
        context.contentResolver.update(
            Telephony.Mms.CONTENT_URI,
            readValues,
            "${Telephony.BaseMmsColumns.READ} = 0$exclude",
            null,
        )
    } catch (e: Exception) {
        Log.w("ConversationRepo", "System provider write failed (may not be default SMS app)", e)
    }
}
