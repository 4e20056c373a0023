/*
 * Re-arms pending scheduled messages through the receiver's scheduler, and logs any exception
 * instead of rethrowing it.
 */
package app.sms

import android.content.BroadcastReceiver
import android.util.Log
import com.message.app.service.ScheduledSendAlarmReceiver

class RescheduleAlarmCoroutine(
    private val receiver: ScheduledSendAlarmReceiver,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun invokeSuspend() {
        try {
            val scheduler = this.receiver.scheduler

            scheduler.rearmPendingMessages()

        } catch (e: Exception) {
            Log.e("ScheduledSendAlarm", "Failed to re-arm scheduled messages", e)
        } finally {
            // Finishing in finally releases the broadcast's pending result even when re-arming
            // fails.
            this.pendingResult.finish()
        }
    }
}
