/*
 * Sends a reply typed into a notification, then reposts the thread's notification; if sending
 * fails, it may post an error notification instead. The conversation's stored recipient list
 * decides between MMS to every listed recipient and SMS to the single address. The small icon
 * comes from the user's icon preference flow and is reused for the error notification. The
 * broadcast's pending result is finished on every path, including the early return.
 */
package app.sms

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.update.IconResolver
import com.message.app.R
import com.message.app.presentation.ui.MainActivity
import com.message.app.service.NotificationReplyReceiver
import kotlinx.coroutines.flow.first

class SendReplyCoroutine(
    private val receiver: NotificationReplyReceiver,
    private val threadId: Long,
    private val messageBody: String,
    private val address: String,
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun invokeSuspend() {
        // This default stays in use if the preference lookup throws before the reassignment, so
        // the error notification still has an icon.
        var replySmallIcon = R.drawable.ic_sms_forward

        try {
            val preferences   = this.receiver.appPreferences
            val flow          = preferences.notificationIconFlow
            val iconKey       = flow.first()
            val replyIconItem = IconResolver.findByKey(iconKey)
            replySmallIcon    = replyIconItem.iconRes

            val conversationEntity = this.receiver.conversationDao.getConversation(this.threadId)
            // Recipient ids are comma-separated, so "12, 34," yields ["12","34"] after trimming
            // and dropping blanks. A missing conversation yields an empty list.
            val conversationRecipients = conversationEntity
                ?.recipientIds
                ?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotBlank() }
                ?: emptyList()

            val replyRepository = this.receiver.replyHelper
            // More than one recipient means a group thread, which is sent as MMS. Zero or one
            // recipient falls back to SMS to this reply's address.
            if (conversationRecipients.size > 1) {
                StringResources.sendMms(
                    repository     = replyRepository,
                    addresses      = conversationRecipients,
                    body           = messageBody
                )
            } else {
                StringResources.sendSms(
                    repository      = replyRepository,
                    address         = address,
                    body            = messageBody
                )
            }

            val notificationHelper = this.receiver.notificationHelper
            // Reposts the thread notification with the sent body, passing null for the image, date
            // and contact name.
            notificationHelper.postNotification(
                context                  = context,
                threadId                 = threadId,
                address                  = address,
                body                     = messageBody,
                imageUri                 = null,
                iconRes                  = replySmallIcon,
                dateMs                   = null,
                contactName              = null,
                updateExisting           = true
            )

        } catch (e: Exception) {
            val notificationPolicy = this.receiver.replyRepository
            val shouldShowErrorNotification = notificationPolicy.allowsNotification(
                threadId = this.threadId
            )

            // When the policy disallows notifications for this thread, the failure is dropped
            // without notice, and finally still finishes the result.
            if (!shouldShowErrorNotification) {
                return
            }

            // The group check is recomputed here because the list built in the try block is out of
            // scope in the catch.
            val isGroupConversation = this.receiver.conversationDao
                .getConversation(this.threadId)
                ?.recipientIds
                ?.split(",")
                ?.map { it.trim() }
                ?.count { it.isNotBlank() }
                ?.let { it > 1 }
                ?: false

            // Group threads get a generic recipient label, while single threads show the resolved
            // contact name formatted into the error string.
            val contactName = if (isGroupConversation) {
                context.getString(R.string.notification_error_recipient_group)
            } else {
                val mmsRepo    = this.receiver.replyNotifier
                val failureNotifier = FailureNotifier
                val resolvedName   = failureNotifier.lookupContactName(mmsRepo, this.address)
                context.getString(R.string.notification_error_recipient, resolvedName)
            }

            val openThreadIntent = Intent(context, MainActivity::class.java).apply {
                data = MessageUris.threadUri(this@SendReplyCoroutine.threadId)
                putExtra("thread_id", this@SendReplyCoroutine.threadId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // Masking with 0x7FFFFFFF clears the sign bit so the per-thread request code is
            // non-negative. FLAG_UPDATE_CURRENT refreshes the extras when the same thread fails
            // again.
            val openThreadPendingIntent = PendingIntent.getActivity(
                context,
                ("error_${this.threadId}").hashCode() and 0x7FFFFFFF,
                openThreadIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Posted on the errors channel, and auto-cancel dismisses it once the user taps
            // through to the thread.
            val notification = NotificationCompat.Builder(context, "errors")
                .setSmallIcon(replySmallIcon)
                .setContentTitle(context.getString(R.string.notification_error_title))
                .setContentText(contactName)
                .setStyle(NotificationCompat.BigTextStyle().bigText("$contactName\n“${this.messageBody}”"))
                .setCategory("err")
                .setPriority(1)
                .setAutoCancel(true)
                .setContentIntent(openThreadPendingIntent)
                .build()

            // The tag plus the thread hash gives one failure notification per thread, replaced on
            // repeated failures. A SecurityException, such as one from a missing notification
            // permission, is ignored.
            try {
                val tag = "reply_failure"
                val id  = this.threadId.hashCode()
                NotificationManagerCompat.from(context).notify(tag, id, notification)
            } catch (_: SecurityException) {}

        } finally {
            this.pendingResult.finish()
        }
    }
}
