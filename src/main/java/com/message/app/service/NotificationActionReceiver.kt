/*
 * Handles notification action broadcasts, picking the work by intent action, and needs a thread id
 * on every intent. Mark-read and dismissal run on an IO coroutine under goAsync and release the
 * broadcast in finally. The OTP copy runs synchronously on the receiving thread. Actions not
 * listed fall through and do nothing.
 */
package com.message.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.message.app.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.message.app.domain.repository.ConversationRepository
import app.sms.NotificationHelper

/**
 * Handles background notification actions that should not open the app:
 *   - "Mark Read": marks the conversation as read and dismisses notification
 *   - "Copy OTP": copies extracted OTP to clipboard and dismisses notification
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class NotificationActionReceiver : Hilt_NotificationActionReceiver() {

    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var actionsHelper: ConversationRepository

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects the fields in this call, so it must run before either the
        // repository or the helper is used.
        super.onReceive(context, intent)
        val threadId = intent.getLongExtra("thread_id", -1L)
        // A missing thread_id extra reads as -1, and the broadcast is then dropped for every
        // action.
        if (threadId == -1L) return

        when (intent.action) {
            "ACTION_MARK_READ" -> {
                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        actionsHelper.markRead(threadId)
                        notificationHelper.cancelConversationNotification(context, threadId)
                    } finally {
                        // Because this is in finally, the pending broadcast is released even when
                        // markRead or the cancel call throws.
                        pendingResult.finish()
                    }
                }
            }
            "com.message.app.ACTION_DISMISSED" -> {
                val watermark = intent.getLongExtra("dismiss_watermark", 0L)
                // An absent dismiss_watermark reads as 0, and this returns before goAsync, so no
                // pending result is left open.
                if (watermark <= 0) return

                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        actionsHelper.updateDismissWatermark(threadId, watermark)
                    } finally {
                        pendingResult.finish()
                    }
                }
            }
            ACTION_COPY_OTP -> {
                val defaultCode = intent.getStringExtra("otp_code") ?: return
                val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)!!
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("otp_code", defaultCode))
                notificationHelper.cancelConversationNotification(context, threadId)
                // Android 13 and later show their own confirmation when content is copied to the
                // clipboard, so the toast is shown only on older versions.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(context, context.getString(R.string.otp_copied), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        const val ACTION_COPY_OTP = "com.message.app.ACTION_COPY_OTP"
    }
}
