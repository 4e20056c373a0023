package com.message.app.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.message.app.R
import dagger.hilt.android.AndroidEntryPoint
import foreground.ForegroundNotifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.prefs.SettingsStore as AppPreferences
import app.sms.InitialSyncRunner
import app.sms.SyncPreferenceLoader
import app.sync.SmsRepository

/**
 * Foreground [Service] that runs the initial local sync and shows its
 * progress in a notification.
 *
 * [onStartCommand] returns [Service.START_NOT_STICKY], so the system does not
 * restart the service if it is killed.
 */
@AndroidEntryPoint(Service::class)
class InitialSyncService : Hilt_InitialSyncService() {

    /**
     * With SupervisorJob, a failing child such as the preferences load does not cancel the sync,
     * and the sync does not cancel the load.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Inject lateinit var smsRepository: SmsRepository
    @Inject lateinit var appPreferences: AppPreferences

    private var syncJob: Job? = null

    private var syncTimestamp = 0L

    @Volatile internal var notificationIcon = R.drawable.ic_notification_sync

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        serviceScope.launch {
            SyncPreferenceLoader(this@InitialSyncService).load()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A foreground service must call startForeground promptly, so an indeterminate
        // notification (0 of 0) is posted before any sync work begins.
        val notification = buildNotification(0, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundNotifier.startForegroundApi34(this, notification)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundNotifier.startForegroundApi29(this, notification)
        } else {
            // startForeground rejects a notification id of 0.
            startForeground(2000000001, notification)
        }

        // onStartCommand is called again on each startService() call; don't
        // start a second sync while one is still active.
        if (syncJob?.isActive != true) syncJob = serviceScope.launch {
            syncTimestamp = System.currentTimeMillis()
            // Runs the sync with its progress in the notification, then stops the service, which
            // triggers onDestroy, which cancels serviceScope.
            InitialSyncRunner(this@InitialSyncService).run(this)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling the scope stops an in-flight sync and preferences load when the service is
        // destroyed.
        serviceScope.cancel()
        super.onDestroy()
    }

    companion object

    internal fun buildNotification(progress: Int, total: Int): Notification {
        // With total 0 or less, the indeterminate text is used and the progress bar spins. For
        // example, progress 3 and total 10 gives setProgress(10, 3, false).
        val text = if (total > 0) getString(R.string.local_sync_notification_text, progress, total)
        else getString(R.string.local_sync_notification_text_indeterminate)
        // setOnlyAlertOnce keeps later progress updates silent. FOREGROUND_SERVICE_IMMEDIATE asks
        // the system to show the notification without its usual delay.
        return NotificationCompat.Builder(this, "general")
            .setSmallIcon(notificationIcon)
            .setContentTitle(getString(R.string.local_sync_notification_title))
            .setContentText(text)
            .setProgress(total, progress, total <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .build()
    }
}
