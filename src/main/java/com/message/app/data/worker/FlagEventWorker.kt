package com.message.app.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.message.app.data.local.dao.FlagEventDao
import java.util.concurrent.TimeUnit
import app.remote.SyncClient
import app.remote.EventResult
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Worker that flushes stored flag events to the remote sync backend.
 * - Deletes events older than 7 days
 * - Posts stored events one by one
 * - Accepted or rejected: removes the event
 * - Transient error: keeps the event for the next run and reports failure
 */
@HiltWorker
class FlagEventWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val flagEventDao: FlagEventDao,
    private val syncClient: SyncClient
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        /** Queues one run that posts the stored events; called when a flag event is written. */
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                "flag_events", ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequestBuilder<FlagEventWorker>().build()
            )
        }
    }

    override suspend fun doWork(): Result {
        val sevenDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)

        // Expiry runs before the fetch so stale events are dropped instead of posted.
        flagEventDao.deleteEventsOlderThan(sevenDaysAgo)

        val events = flagEventDao.getAllEvents()

        var success = true

        // A transient error doesn't stop the loop; later events are still posted.
        for (event in events) {
            when (syncClient.postEvent(event.toJson())) {
                // Rejected events are removed too, so one refused event cannot block the queue.
                EventResult.DELIVERED, EventResult.REJECTED -> {
                    flagEventDao.deleteEvent(event.uuid)
                }
                EventResult.RETRY -> {
                    success = false
                }
            }
        }

        // Failure does not trigger a WorkManager retry; kept events stay stored until the next
        // run.
        return if (success) Result.success() else Result.failure()
    }
}
