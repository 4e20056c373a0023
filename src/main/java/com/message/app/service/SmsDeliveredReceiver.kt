/*
 * Reacts to a delivery report for a sent SMS by handing the message_id extra to DeliveryStatusJob
 * on an IO coroutine. A missing id reads as -1 and the report is ignored. Otherwise goAsync keeps
 * the broadcast open until the job finishes it.
 */
package com.message.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import com.message.app.data.local.dao.MessageDao
import javax.inject.Inject
import app.sms.DeliveryStatusJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles delivery confirmation broadcasts from the SMSC/recipient.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class SmsDeliveredReceiver : Hilt_SmsDeliveredReceiver() {

    @Inject lateinit var messageDao: MessageDao

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects messageDao here.
        super.onReceive(context, intent)
        val messageId = intent.getLongExtra("message_id", -1L)
        if (messageId == -1L) return

        val pendingResult = goAsync()
        // The job finishes the broadcast in its finally, even if the update throws.
        CoroutineScope(Dispatchers.IO).launch {
            DeliveryStatusJob(this@SmsDeliveredReceiver, messageId, pendingResult).run()
        }
    }
}
