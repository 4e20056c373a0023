package com.message.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import com.message.app.data.local.dao.MessageDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sms.MessageFilter
import com.message.app.data.provider.ContactsProvider as MmsRepository
import app.sms.MmsSentResultJob
import app.prefs.SettingsStore as AppPreferences

/**
 * Receives the sent result of an outgoing MMS and updates its status.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class MmsSentReceiver : Hilt_MmsSentReceiver() {

    @Inject lateinit var messageDao: MessageDao
    @Inject lateinit var contactsProvider: MmsRepository
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var messageFilter: MessageFilter

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The value -1 means the extra is absent. In that case no status is written.
        val messageId = intent.getLongExtra("mms_id", -1L)
        if (messageId == -1L) {
            Log.w("MmsSentReceiver", "MMS sent callback with no mms_id, resultCode=$resultCode")
            return
        }
        // A missing thread_id is passed on to the job as -1.
        val threadId = intent.getLongExtra("thread_id", -1L)
        // resultCode is read before goAsync(), which detaches the pending result from this
        // receiver. A read inside the coroutine would not see the broadcast's code.
        val sentResultCode = resultCode
        Log.d("MmsSentReceiver", "MMS sent callback: mmsId=$messageId resultCode=$sentResultCode")
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // The job's finally runs finish(), which releases the broadcast even when the update throws.
            MmsSentResultJob(sentResultCode, messageId, this@MmsSentReceiver, context, threadId, pendingResult).run()
        }
    }

    companion object
}
