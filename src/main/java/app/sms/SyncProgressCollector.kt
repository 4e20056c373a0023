/*
 * Collects sync progress and reposts the service's notification for each Running step under
 * NotificationHelper.OTHER_NOTIFICATION_ID, so each step replaces the previous one and shows
 * processed against total. Other progress values post nothing.
 */
package app.sms

import androidx.core.app.NotificationManagerCompat
import app.sync.SyncProgress
import com.message.app.service.InitialSyncService
import kotlinx.coroutines.flow.FlowCollector

/** Shows each progress step of the initial sync in InitialSyncService's foreground notification. */
class SyncProgressCollector(private val service: InitialSyncService) : FlowCollector<SyncProgress> {
    override suspend fun emit(value: SyncProgress) {
        // Idle leaves the indeterminate notification that onStartCommand posted.
        if (value !is SyncProgress.Running) return
        NotificationManagerCompat.from(service)
            .notify(NotificationHelper.OTHER_NOTIFICATION_ID, service.buildNotification(value.processed, value.total))
    }
}
