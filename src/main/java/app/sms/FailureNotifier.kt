/*
 * Builds and posts high-priority error notifications for failed sends, and resolves a display name
 * for a recipient address. buildFailureNotification prepares the shared builder with a tap intent
 * into MainActivity. postSendFailure adds the title and reason text to it and posts the
 * notification. lookupContactName stands apart from these and catches lookup exceptions itself.
 */
package app.sms

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.message.app.data.provider.ContactsProvider as MmsRepository
import com.message.app.R
import com.message.app.presentation.ui.MainActivity

object FailureNotifier {

    fun buildFailureNotification(
        context: Context,
        threadId: Long?,
        messageId: Long,
        smallIconRes: Int,
    ): NotificationCompat.Builder {
        val intent = Intent(context, MainActivity::class.java).apply {
            // Only a positive thread id opens that thread; null, zero or negative ids open the app
            // URI instead.
            if (threadId != null && threadId > 0) {
                data = MessageUris.threadUri(threadId)
                putExtra("thread_id", threadId)
            } else {
                data = MessageUris.appUri
            }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The request code is the hash of "error_<messageId>" with the sign bit cleared, so it is
        // never negative: a hash of -5 becomes 2147483643.
        val pendingIntent = PendingIntent.getActivity(
            context,
            "error_$messageId".hashCode().and(0x7FFFFFFF),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        return NotificationCompat.Builder(context, "errors")
            .setSmallIcon(smallIconRes)
            .setCategory("err")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
    }

    fun postSendFailure(
        context: Context,
        threadId: Long,
        messageId: Long,
        recipientLabel: String,
        reasonText: String,
        smallIconRes: Int,
    ) {
        val notif = buildFailureNotification(context, threadId, messageId, smallIconRes).apply {
            setContentTitle(context.getString(R.string.error_sending_message, recipientLabel))
            setContentText(reasonText)
        }
        val notification: Notification = notif.build()
        val tag = "send_failure"
        // Tag plus id keys the notification, so a second failure for the same message replaces the
        // first.
        val id = messageId.hashCode()
        try {
            NotificationManagerCompat.from(context).notify(tag, id, notification)
        } catch (e: SecurityException) {
            // permission denied at runtime
        }
    }

    /**
     * Looks up only the first comma-separated address, so "555, 777" queries 555. A blank first
     * entry returns the input unchanged, and a missing name or failed lookup returns that first
     * address.
     */
    suspend fun lookupContactName(mmsRepository: MmsRepository, address: String): String {
        val first = address.split(",").firstOrNull()?.trim().orEmpty()
        if (first.isEmpty()) return address
        return try {
            mmsRepository.lookupContact(first)?.displayName ?: first
        } catch (e: Exception) {
            first
        }
    }
}
