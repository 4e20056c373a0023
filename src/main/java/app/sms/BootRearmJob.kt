/*
 * Re-arms pending scheduled messages at boot through the BootReceiver's scheduler, then finishes
 * the broadcast's pending result.
 */
package app.sms

import android.content.BroadcastReceiver
import android.util.Log
import com.message.app.service.BootReceiver

class BootRearmJob(
    private val receiver: BootReceiver,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            try {
                val scheduler = receiver.scheduler
                scheduler.rearmPendingMessages()
            } catch (exception: Exception) {
                Log.e("BootReceiver", "Failed to re-arm scheduled messages", exception)
            }
        } finally {
            // This runs even when re-arming fails, so the broadcast is always released.
            pendingResult.finish()
        }
    }
}
