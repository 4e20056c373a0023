/*
 * Cancels a scheduled send: the AlarmManager alarm for the schedule id is cancelled first, then
 * the scheduler's worker is enqueued for that id with 0.
 */
package app.presentation.coroutines

import android.app.AlarmManager
import com.message.app.presentation.viewmodel.ChatViewModel

class CancelScheduledSendJob(private val model: ChatViewModel, private val scheduleId: Long) {
	suspend operator fun invoke() {
		val scheduler = model.scheduledSendScheduler
		val systemService = scheduler.context.getSystemService("alarm")
		(systemService as AlarmManager).cancel(scheduler.alarmPendingIntent(scheduleId))
		scheduler.enqueueWorker(scheduleId, 0)
	}
}
