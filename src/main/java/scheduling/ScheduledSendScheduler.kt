/*
 * Schedules delivery of stored messages through WorkManager and, where allowed, an exact
 * AlarmManager alarm, both keyed by the message id. The insert, update and reschedule paths write
 * the DAO row first and then call scheduleAlarm. Boot-style recovery goes through
 * rearmPendingMessages. Cancel and undo clear both mechanisms before changing or deleting the row.
 * The worker is unique per id under the name from workNameFor, so re-arming replaces the earlier
 * request instead of stacking a second one.
 */
package scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.message.app.data.local.entity.ScheduledMessageEntity
import com.message.app.data.worker.ScheduledMessageWorker
import com.message.app.service.ScheduledSendAlarmReceiver
import com.message.app.data.local.dao.ScheduledMessageDao
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ScheduledSendScheduler @Inject constructor(
    @ApplicationContext val context: Context,
    internal val scheduledMessageDao: ScheduledMessageDao
) {
    /**
     * The request code comes from the id and the intent is built the same way each time, so
     * cancelAlarm and sendNow get a PendingIntent that matches the one scheduleAlarm registered.
     * FLAG_UPDATE_CURRENT refreshes its extras.
     */
    fun alarmPendingIntent(scheduledMessageId: Long): PendingIntent {
        val intent = Intent(context, ScheduledSendAlarmReceiver::class.java)
            .setAction("com.message.app.SEND_SCHEDULED")
            .putExtra("scheduled_id", scheduledMessageId)

        return PendingIntent.getBroadcast(
            context,
            scheduledMessageId.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun scheduleAlarm(id: Long, triggerAtMs: Long) {
        // A trigger time already past clamps to 0. For example, a time 5000 ms ago gives a delay
        // of 0 rather than -5000.
        val delay = max(triggerAtMs - System.currentTimeMillis(), 0L)
        // The worker is enqueued before any early return, so it is still queued when the exact
        // alarm is skipped or rejected.
        enqueueWorker(id, delay)

        // With no delay the worker runs at once, so no alarm is set.
        if (delay == 0L) return
        // From Android 12 exact alarms need permission. Without it this returns silently and
        // delivery relies on the delayed worker alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) return
        }

        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMs,
                alarmPendingIntent(id)
            )
        } catch (e: SecurityException) {
            // A rejected exact alarm is only logged, and the worker queued above still stands.
            Log.w("ScheduledSendScheduler", "Exact alarm rejected for scheduled message $id", e)
        }
    }

    fun cancelAlarm(id: Long) {
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(workNameFor(id))
        // The name and the tag are the same string. Cancelling by both also catches tagged work
        // that is not under the unique name.
        workManager.cancelAllWorkByTag(workNameFor(id))

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmPendingIntent(id))
    }

    fun enqueueWorker(id: Long, delayMs: Long) {
        val request = OneTimeWorkRequestBuilder<ScheduledMessageWorker>()
            .setInputData(
                workDataOf(
                    "scheduled_message_id" to id
                )
            )
            .apply {
                // With a delay of 0 no initial delay is set, so the work is eligible to run
                // immediately.
                if (delayMs > 0L) {
                    setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                }
            }
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                15L,
                TimeUnit.MINUTES
            )
            .addTag(workNameFor(id))
            .build()

        // REPLACE cancels any pending request for the same id, so a new time or body takes effect.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                workNameFor(id),
                ExistingWorkPolicy.REPLACE,
                request
            )
    }

    suspend fun rearmPendingMessages() {
        // Each pending row is re-armed with its stored time. Rows whose time has passed are queued
        // with no delay.
        scheduledMessageDao.getPendingList().forEach { message ->
            scheduleAlarm(message.id, message.scheduledTime)
            Log.d("ScheduledSendScheduler", "Re-armed scheduled message ${message.id} for ${message.scheduledTime}")
        }
    }

    /**
     * Moves a scheduled message to a new time and re-arms it.
     * Returns false when no row was updated.
     */
    suspend fun updateScheduledTime(scheduledMessageId: Long, newTimeMs: Long): Boolean {
        val updated = scheduledMessageDao.updateScheduledTime(scheduledMessageId, newTimeMs)
        // When no row matched the id, nothing is scheduled.
        if (updated == 0) return false
        scheduleAlarm(scheduledMessageId, newTimeMs)
        return true
    }

    /**
     * Changes the body and time of a scheduled message and re-arms it.
     * Returns false when no row was updated.
     */
    suspend fun rescheduleMessage(
        scheduledMessageId: Long,
        newBody: String,
        newTimeMs: Long,
    ): Boolean {
        val updated = scheduledMessageDao.updateScheduledMessage(
            scheduledMessageId = scheduledMessageId,
            newBody = newBody,
            newTimeMs = newTimeMs,
        )
        if (updated == 0) return false
        scheduleAlarm(scheduledMessageId, newTimeMs)
        return true
    }

    /** Cancels the alarm and the worker and keeps the row as cancelled (status 2). */
    suspend fun cancel(id: Long) {
        cancelAlarm(id)
        scheduledMessageDao.updateStatus(id, 2)
    }

    /** Drops the alarm and queues the worker with no delay. */
    fun sendNow(id: Long) {
        // Only the alarm is cancelled here. The existing unique work is replaced by the zero-delay
        // request through REPLACE.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmPendingIntent(id))
        enqueueWorker(id, 0L)
    }

    /** Cancels the alarm and the worker and deletes the row. */
    suspend fun undo(id: Long) {
        cancelAlarm(id)
        scheduledMessageDao.delete(id)
    }

    suspend fun insertScheduledMessage(
        addresses: ArrayList<String>,
        body: String,
        scheduledTimeMs: Long,
        threadId: Long?
    ): Long {
        val entity = ScheduledMessageEntity(
            0L,
            addresses.joinToString("\u001f"),
            body,
            scheduledTimeMs,
            0,
            threadId
        )
        val id = scheduledMessageDao.insert(entity)
        // The id returned by the insert keys the alarm and the work name.
        scheduleAlarm(id, scheduledTimeMs)
        return id
    }

    companion object {
        /**
         * The single key shared by the unique work name and the tag for a message.
         */
        fun workNameFor(scheduledMessageId: Long): String =
            "scheduled_send_$scheduledMessageId"
    }
}
