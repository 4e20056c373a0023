/*
 * Receives the per-part send result for an outgoing SMS. It passes that result, the message id and
 * the part extras to SmsSentResultHandler on an IO coroutine under goAsync. Broadcasts without a
 * message_id extra are ignored.
 */
package com.message.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import com.message.app.data.local.dao.MessageDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.message.app.data.provider.ContactsProvider as MmsRepository
import app.prefs.SettingsStore
import app.sms.MessageFilter
import app.sms.SmsSentResultHandler

/**
 * Handles sent SMS result callbacks from PendingIntents.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class SmsSentReceiver : Hilt_SmsSentReceiver() {

    @Inject lateinit var statusRepository: MessageDao
    @Inject lateinit var messageSender: MmsRepository
    @Inject lateinit var appPreferences: SettingsStore
    @Inject lateinit var messageDao: MessageFilter

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val messageId = intent.getLongExtra("message_id", -1L)
        if (messageId == -1L) return

        val partIndex = intent.getIntExtra("part_index", -1)
        // Absent extras give partIndex -1 and totalParts 1, and both go to the handler unchanged.
        val totalParts = intent.getIntExtra("total_parts", 1)
        // The broadcast's result code is copied here, inside onReceive, and handed to the
        // coroutine by value.
        val resultCode = resultCode

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // The handler's finally runs pendingResult.finish().
            SmsSentResultHandler(resultCode, totalParts, partIndex, messageId, intent, this@SmsSentReceiver, context, pendingResult).run()
        }
    }


}
