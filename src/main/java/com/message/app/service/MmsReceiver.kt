package com.message.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.util.Log
import app.sms.MmsDownloadJob
import app.update.ApnResolver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives [Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION] broadcasts and starts
 * the download of incoming MMS. WAP pushes of other content types are ignored.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class MmsReceiver : Hilt_MmsReceiver() {

    @Inject
    lateinit var apnHelper: ApnResolver

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Every other action is ignored.
        if (intent.action != Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION) return

        // Only process MMS WAP push (content type application/vnd.wap.mms-message)
        val contentType = intent.type
        // A null type is still processed, and only a non-null type that differs is rejected. The
        // comparison ignores case, so "Application/VND.WAP.MMS-Message" passes.
        if (contentType != null && !contentType.equals("application/vnd.wap.mms-message", ignoreCase = true)) {
            Log.w("MmsReceiver", "Ignoring non-MMS WAP push: $contentType")
            return
        }

        Log.i("MmsReceiver", "WAP_PUSH_DELIVER received — initiating MMS download")

        // goAsync() keeps the broadcast alive while the download runs on Dispatchers.IO.
        val pendingResult = goAsync()
        // The download job finishes the broadcast in its finally, even when it throws.
        CoroutineScope(Dispatchers.IO).launch {
            MmsDownloadJob(intent, context, this@MmsReceiver, pendingResult).run()
        }
    }

    companion object
}
