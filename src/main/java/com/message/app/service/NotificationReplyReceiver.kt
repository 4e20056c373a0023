/*
 * Turns a reply typed into a notification into an outgoing message. onReceive takes the typed text
 * from the RemoteInput results under the key reply_text, plus the address and thread id extras,
 * and returns silently if any of them is missing. The send itself is handed to SendReplyCoroutine
 * on an IO coroutine, together with this receiver and the pending result.
 */
package com.message.app.service

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import com.message.app.data.local.dao.ConversationDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.message.app.data.provider.ContactsProvider as MmsRepository
import app.prefs.SettingsStore
import com.message.app.domain.repository.SmsRepository
import app.sms.MessageFilter
import app.sms.NotificationHelper
import app.sms.SendReplyCoroutine

/**
 * Receives notification inline replies via RemoteInput.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class NotificationReplyReceiver : Hilt_NotificationReplyReceiver() {

    @Inject lateinit var replyHelper: SmsRepository
    @Inject lateinit var appPreferences: SettingsStore
    @Inject lateinit var conversationDao: ConversationDao
    @Inject lateinit var replyRepository: MessageFilter
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var replyNotifier: MmsRepository

    override fun onReceive(context: Context, intent: Intent) {
        // Injection happens in this call, before the coroutine is given this receiver.
        super.onReceive(context, intent)
        val remoteInput = RemoteInput.getResultsFromIntent(intent) ?: return
        val replyText = remoteInput.getCharSequence("reply_text")?.toString() ?: return
        val address = intent.getStringExtra("address") ?: return
        val threadId = intent.getLongExtra("thread_id", -1L)
        // A value of -1 means the thread_id extra was absent, so nothing is sent and goAsync is
        // never called.
        if (threadId == -1L) return

        // Sending runs on IO after onReceive returns; SendReplyCoroutine finishes the broadcast on
        // every path, and a failed send posts an error notification.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            SendReplyCoroutine(this@NotificationReplyReceiver, threadId, replyText, address, context, pendingResult).invokeSuspend()
        }
    }
}
