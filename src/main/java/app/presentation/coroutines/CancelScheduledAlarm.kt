/*
 * Cancels the alarm behind a message's pending intent, then calls enqueueWorker for the same id
 * with 0L.
 */
package app.presentation.coroutines

import android.app.AlarmManager
import com.message.app.presentation.viewmodel.ScheduledMessagesViewModel

internal suspend fun cancelScheduledAlarm(viewModel: ScheduledMessagesViewModel, messageId: Long) {
    val scheduled = viewModel.scheduler
    // "alarm" equals Context.ALARM_SERVICE.
    val alarmManager = scheduled.context.getSystemService("alarm") as AlarmManager
    alarmManager.cancel(scheduled.alarmPendingIntent(messageId))
    scheduled.enqueueWorker(messageId, 0L)
}
