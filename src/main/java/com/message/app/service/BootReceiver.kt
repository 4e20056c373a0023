package com.message.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.sms.BootRearmJob
import com.message.app.data.worker.RemoteSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scheduling.ScheduledSendScheduler

/**
 * Listens for device boot completion and re-arms pending scheduled messages.
 *
 * The work runs in a coroutine on [Dispatchers.IO]; [goAsync] keeps the
 * receiver alive until the coroutine finishes.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class BootReceiver : Hilt_BootReceiver() {

    @Inject
    lateinit var scheduler: ScheduledSendScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Every other broadcast action is ignored.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        Log.d("BootReceiver", "Boot completed, re-arming pending scheduled messages")

        // Enqueue RemoteSyncWorker; the CONNECTED constraint defers execution
        // until the network is available.
        val syncRequest = OneTimeWorkRequestBuilder<RemoteSyncWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()
        // The unique name with KEEP means that while a sync under this name is still pending, a
        // new request is dropped. Repeated boot broadcasts therefore never queue more than one
        // sync.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "remote_sync_boot",
            ExistingWorkPolicy.KEEP,
            syncRequest,
        )

        // goAsync() must be called before onReceive returns. BootRearmJob logs a failure and
        // finishes the broadcast in finally, so it is released even when re-arming throws.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            BootRearmJob(this@BootReceiver, pendingResult).run()
        }
    }

    companion object
}
