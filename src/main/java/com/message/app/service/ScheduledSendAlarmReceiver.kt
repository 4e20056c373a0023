package com.message.app.service

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.sms.RescheduleAlarmCoroutine
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scheduling.ScheduledSendScheduler

/**
 * Fires when an exact alarm set by [ScheduledSendScheduler] goes off and hands
 * the due scheduled-message id to the scheduler. Also re-arms pending messages
 * when the exact-alarm permission state changes.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class ScheduledSendAlarmReceiver : Hilt_ScheduledSendAlarmReceiver() {

    @Inject lateinit var scheduler: ScheduledSendScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            "com.message.app.SEND_SCHEDULED" -> {
                val id = intent.getLongExtra("scheduled_id", -1L)
                // A missing id is logged and nothing is enqueued.
                if (id == -1L) {
                    Log.e(TAG, "Alarm fired without a scheduled message id")
                } else {
                    Log.d(TAG, "Exact alarm fired for scheduled message $id")
                    // The alarm already marks the due time, so the worker is queued with no
                    // further delay.
                    scheduler.enqueueWorker(id, delayMs = 0L)
                }
            }
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                Log.d(TAG, "Exact-alarm permission granted — re-arming pending messages")
                // Re-arming runs on IO under goAsync. RescheduleAlarmCoroutine logs a failure and
                // finishes in finally, so the broadcast is released even if re-arming fails.
                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    RescheduleAlarmCoroutine(this@ScheduledSendAlarmReceiver, pendingResult).invokeSuspend()
                }
            }
        }
    }

    companion object {
        private const val TAG = "ScheduledSendAlarm"
    }
}
