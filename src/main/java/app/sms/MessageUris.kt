package app.sms

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat

object MessageUris {
    const val uriSalt: Int = -900501356
    val conversationsUri: Uri = Uri.parse("message://conversations")
    val appUri: Uri = Uri.parse("message://app")
    val privateUri: Uri = Uri.parse("message://private")

    fun hashId(threadId: Long): Int {
        // Clearing the sign bit keeps the id from going negative. For example, thread id
        // 2147483648 hashes to Int.MIN_VALUE and becomes 0.
        return threadId.hashCode() and 0x7FFFFFFF
    }

    /** Clears a message's send-failure notification in both forms (tag "send_failure", and untagged "send_failure_<id>"). */
    fun cancelFailureNotification(context: Context, messageId: Long) {
        // For message ids from 0 to Int.MAX_VALUE, this notification id equals the message id
        // itself.
        NotificationManagerCompat.from(context).cancel("send_failure", messageId.hashCode())
        NotificationManagerCompat.from(context).cancel(null, "send_failure_$messageId".hashCode())
    }

    fun threadUri(threadId: Long): Uri {
        return Uri.parse("message://thread/$threadId")
    }

    fun threadUriWithName(threadId: Long, name: String): Uri {
        return Uri.parse("message://thread/$threadId/$name")
    }
}
